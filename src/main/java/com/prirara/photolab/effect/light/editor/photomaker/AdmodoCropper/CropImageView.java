package com.prirara.photolab.effect.light.editor.photomaker.AdmodoCropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred inside the view with a crop window over it. A drag inside
 * the window moves it, a drag at an edge or corner resizes it; the window always stays within
 * the image. The window is kept in the bitmap's own pixels, so it does not depend on layout.
 */
public class CropImageView extends View {

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    // crop window in bitmap pixels
    private final RectF cropRect = new RectF();
    // where the bitmap is drawn, in view pixels
    private final RectF imageRect = new RectF();
    private boolean fixedAspectRatio = false;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius, minSize;
    private int handle = 0;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /** Shows the bitmap with a fresh crop window; null clears the view. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        handle = 0;
        if (bitmap != null) {
            if (fixedAspectRatio) {
                applyAspectRatio();
            } else {
                // a free window starts 10% in from each side of the image
                float w = bitmap.getWidth(), h = bitmap.getHeight();
                cropRect.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
            }
        } else {
            cropRect.setEmpty();
        }
        updateImageRect();
        invalidate();
    }

    /** true holds the window at the aspect ratio set with setAspectRatio, false frees it. */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            applyAspectRatio();
        }
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio) {
            applyAspectRatio();
        }
        invalidate();
    }

    /** The crop window in the bitmap's own pixels. */
    public RectF getActualCropRect() {
        return new RectF(cropRect);
    }

    /** The part of the bitmap under the crop window, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        cropRect.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    // the largest window of the ratio, centred in the image
    private void applyAspectRatio() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float ratio = (float) aspectRatioX / aspectRatioY;
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
    }

    private void updateImageRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    // view pixels per bitmap pixel
    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        float s = scale();
        RectF c = new RectF(imageRect.left + cropRect.left * s, imageRect.top + cropRect.top * s,
                imageRect.left + cropRect.right * s, imageRect.top + cropRect.bottom * s);
        // shade the image outside the window
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, c.top, shadePaint);
        canvas.drawRect(imageRect.left, c.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, c.top, c.left, c.bottom, shadePaint);
        canvas.drawRect(c.right, c.top, imageRect.right, c.bottom, shadePaint);
        canvas.drawRect(c, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float s = scale();
        // the touch in bitmap pixels
        float x = (event.getX() - imageRect.left) / s;
        float y = (event.getY() - imageRect.top) / s;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handle = findHandle(x, y, touchRadius / s);
                lastX = x;
                lastY = y;
                if (handle != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return handle != 0;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    move(x - lastX, y - lastY);
                } else if (handle != 0) {
                    resize(x - lastX, y - lastY, minSize / s);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = 0;
                return true;
        }
        return false;
    }

    // the edges near the point (two for a corner), MOVE inside the window, else 0
    private int findHandle(float x, float y, float radius) {
        RectF c = cropRect;
        boolean inY = y > c.top - radius && y < c.bottom + radius;
        boolean inX = x > c.left - radius && x < c.right + radius;
        int h = 0;
        if (inY && Math.abs(x - c.left) <= radius) h |= LEFT;
        else if (inY && Math.abs(x - c.right) <= radius) h |= RIGHT;
        if (inX && Math.abs(y - c.top) <= radius) h |= TOP;
        else if (inX && Math.abs(y - c.bottom) <= radius) h |= BOTTOM;
        if (h == 0 && c.contains(x, y)) h = MOVE;
        return h;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    private void resize(float dx, float dy, float min) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        RectF c = cropRect;
        if (!fixedAspectRatio) {
            float mw = Math.min(min, c.width()), mh = Math.min(min, c.height());
            if ((handle & LEFT) != 0) c.left = Math.max(0, Math.min(c.left + dx, c.right - mw));
            if ((handle & RIGHT) != 0) c.right = Math.min(w, Math.max(c.right + dx, c.left + mw));
            if ((handle & TOP) != 0) c.top = Math.max(0, Math.min(c.top + dy, c.bottom - mh));
            if ((handle & BOTTOM) != 0) c.bottom = Math.min(h, Math.max(c.bottom + dy, c.top + mh));
            return;
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        boolean horizontal = (handle & (LEFT | RIGHT)) != 0, vertical = (handle & (TOP | BOTTOM)) != 0;
        float byX = c.width() + ((handle & LEFT) != 0 ? -dx : dx);
        float byY = (c.height() + ((handle & TOP) != 0 ? -dy : dy)) * ratio;
        // the new width: from the moved edge, and for a corner the mean of both edges
        float nw = horizontal && vertical ? (byX + byY) / 2 : horizontal ? byX : byY;
        // the side that stays put, or the centre when that side is not dragged
        float ax = (handle & LEFT) != 0 ? c.right : (handle & RIGHT) != 0 ? c.left : c.centerX();
        float ay = (handle & TOP) != 0 ? c.bottom : (handle & BOTTOM) != 0 ? c.top : c.centerY();
        float roomX = (handle & LEFT) != 0 ? ax : (handle & RIGHT) != 0 ? w - ax : 2 * Math.min(ax, w - ax);
        float roomY = (handle & TOP) != 0 ? ay : (handle & BOTTOM) != 0 ? h - ay : 2 * Math.min(ay, h - ay);
        float maxW = Math.min(roomX, roomY * ratio);
        nw = Math.min(maxW, Math.max(nw, Math.min(min, c.width())));
        float nh = nw / ratio;
        float left = (handle & LEFT) != 0 ? ax - nw : (handle & RIGHT) != 0 ? ax : ax - nw / 2;
        float top = (handle & TOP) != 0 ? ay - nh : (handle & BOTTOM) != 0 ? ay : ay - nh / 2;
        c.set(left, top, left + nw, top + nh);
    }
}
