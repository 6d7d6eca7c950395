/*
 * Paints glitter stamps into an offscreen bitmap and lets the user erase them by touch. In mode 1
 * each qualifying touch calls drawPattern, which places randomly sized and rotated copies of the
 * bitmaps passed to setBitmap in a ring pattern. In mode 2 the finger path is stroked with a
 * clearing paint. Both modes draw through drawCanvas into canvasBitmap, and onDraw copies that
 * bitmap to the screen. setBitmap must supply a non-empty list before any stamp is drawn.
 */
package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import androidx.core.content.ContextCompat;
import utils.ImageProcessor;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class DrawView extends View {

    public Canvas drawCanvas;
    public Bitmap canvasBitmap;
    public Bitmap brushBitmap;
    public Context context;
    public Paint bitmapPaint, strokePaint;
    /**
     * Value 1 stamps patterns and value 2 erases; any other value makes touches draw nothing,
     * though they are still consumed.
     */
    public int mode = 1;
    /**
     * drawPattern recomputes this on every call, and the touch handler reuses it as the minimum
     * spacing between patterns.
     */
    public int patternRadius = 0;
    public Random random = new Random();
    public ArrayList<Bitmap> bitmaps;
    /**
     * Acts as a divisor in drawPattern, so a larger value gives smaller stamps and a tighter
     * pattern.
     */
    public int penBrushSize = 5;
    /**
     * Measured in dp and converted to pixels both for the erase stroke width and for the cursor
     * circle.
     */
    public int brushSizeErase = 25;
    public Path path = new Path();
    public float touchX;
    public float touchY;
    /**
     * drawPattern overwrites this with the same value it gives patternRadius.
     */
    public double maxStampSize = 50.0;
    public Paint cursorPaint;
    public boolean showCursor = false;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Color.parseColor("#FF7F00");
        Color.parseColor("#00ffff");
        Color.parseColor("#8b00ff");
        drawCanvas = new Canvas();
        bitmaps = new ArrayList<>();

        this.context = context;
        penBrushSize = (int) context.getResources().getDimension(R.dimen.margin5dp);
        maxStampSize = (int) context.getResources().getDimension(R.dimen.margin50dp);

        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // -1 is 0xFFFFFFFF, so the paint has full alpha and stamps are drawn without fading.
        bitmapPaint.setColor(-1);
        bitmapPaint.setAntiAlias(true);


        // erase paint (clears pixels along the path)
        strokePaint = new Paint();
        strokePaint.setAlpha(0);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setAntiAlias(true);
        // This width only holds until the first erase stroke, because ACTION_DOWN re-applies
        // brushSizeErase so that setBrushSizeErase takes effect.
        strokePaint.setStrokeWidth(ImageProcessor.dpToPx(getContext(), brushSizeErase));

        cursorPaint = new Paint();
        cursorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        cursorPaint.setStyle(Paint.Style.STROKE);

        cursorPaint.setStrokeWidth(ImageProcessor.dpToPx(getContext(), 1.0F));
    }

    public void setPenBrushSize(int size) {
        this.penBrushSize = size;
    }

    public void setBrushSizeErase(int size) {
        this.brushSizeErase = size;
    }

    /**
     * Fits the bitmap into a width-by-height box with its aspect ratio kept, moves the box to
     * (left, top), then spins it by a random angle about the box centre.
     */
    public void drawStamp(int height, int width, int left, int top, Canvas canvas) {
        double translateY = top;
        if (bitmaps.size() == 1) {
            brushBitmap = bitmaps.get(0);
        } else {
            // nextInt(size) picks uniformly from the list; an empty list makes nextInt(0) throw
            // IllegalArgumentException.
            brushBitmap = bitmaps.get(new Random().nextInt(bitmaps.size()) + 0);
        }

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) brushBitmap.getWidth(), (float) brushBitmap.getHeight()), new RectF(0.0f, 0.0f, (float) width, (float) height), Matrix.ScaleToFit.CENTER);
        matrix.postTranslate((float) left, (float) translateY);


        // The rotation runs after the translation, so its pivot is in canvas coordinates at the
        // centre of the placed box.
        matrix.postRotate((float) new Random().nextInt(360), (float) (left+width/2), (float) (top+height/2));

        canvas.drawBitmap(brushBitmap, matrix, bitmapPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0.0f, 0.0f, bitmapPaint);
            // Only erase mode sets showCursor, so the ring appears only while erasing, sized to
            // the erase stroke.
            if (showCursor) {
                canvas.drawCircle(touchX, touchY, ImageProcessor.dpToPx(getContext(), brushSizeErase)/2f, cursorPaint);
            }
        }
    }

    /**
     * Draws one stamp at the touch point, an inner ring of three stamps 120° apart at half the
     * radius, and an outer ring of six stamps 60° apart at the full radius; each ring starts at a
     * random angle.
     */
    public void drawPattern(float x, float y) {
        int height = getHeight();
        int width = getWidth();


        // This uses integer division, so penBrushSize must not be zero. For example, a width of
        // 1080 with a penBrushSize of 15 gives 72: inner stamps sit 36px out, outer stamps 72px
        // out, and each stamp is 0–71px.
        maxStampSize = patternRadius = width / penBrushSize;

        // The bitmap is created once at the current view size and is kept on later calls.
        if (canvasBitmap == null)
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawCanvas.setBitmap(canvasBitmap);

        int currentStampSize = (int) (maxStampSize * random.nextFloat());
        drawStamp(currentStampSize, currentStampSize, (int) x - currentStampSize / 2, (int) y - currentStampSize / 2, drawCanvas);
        Random angleRandom = new Random();
        int initialAngle = angleRandom.nextInt(360);
        for (int i = 0; i < 3; i++) {
            // patternRadius / 2 is integer division, so a radius of 73 yields 36.
            float newX = x + (patternRadius / 2) * (float) Math.cos(Math.toRadians(initialAngle));
            float newY = y + (patternRadius / 2) * (float) Math.sin(Math.toRadians(initialAngle));
            int currentRadius = (int) (maxStampSize * random.nextFloat());
            drawStamp(currentRadius, currentRadius, (int) newX - currentRadius / 2, (int) newY - currentRadius / 2, drawCanvas);
            initialAngle += 120;
        }

        int angleBetween = angleRandom.nextInt(360);
        for (int i = 0; i < 6; i++) {
            float newX = x + patternRadius * (float) Math.cos(Math.toRadians(angleBetween));
            float newY = y + patternRadius * (float) Math.sin(Math.toRadians(angleBetween));
            int currentRadius = (int) (maxStampSize * random.nextFloat());
            drawStamp(currentRadius, currentRadius, (int) newX - currentRadius / 2, (int) newY - currentRadius / 2, drawCanvas);
            angleBetween += 60;
        }

        postInvalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();
        // getAction is not masked, so secondary-pointer events reach none of these cases and are
        // simply consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = touchX;
                this.touchY = touchY;

                if (mode == 1) {
                    drawPattern(touchX, touchY);
                } else if (mode == 2) {
                    strokePaint.setStrokeWidth(ImageProcessor.dpToPx(getContext(), brushSizeErase));
                    path = new Path();
                    path.moveTo(touchX, touchY);
                    // The one-pixel segment lets a tap without movement still erase a dot.
                    path.lineTo(touchX + 1, touchY + 1);
                    drawPath(path, strokePaint);
                    showCursor = true;
                }

                Objects.requireNonNull((BrushActivity) context);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // A new pattern is stamped only after the finger moves at least twice the
                    // radius on either axis from the last stamp point, which keeps patterns from
                    // piling up.
                    if (Math.abs(touchX - this.touchX) >= patternRadius * 2 || Math.abs(touchY - this.touchY) >= patternRadius * 2) {
                        this.touchX = touchX;
                        this.touchY = touchY;
                        drawPattern(touchX, touchY);
                    }
                } else if (mode == 2) {
                    this.touchX = touchX;
                    this.touchY = touchY;
                    showCursor = true;
                    this.path.lineTo(touchX, touchY);
                    drawPath(path, strokePaint);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == 1) {
                    if (Math.abs(touchX - this.touchX) >= patternRadius * 2 || Math.abs(touchY - this.touchY) >= patternRadius * 2) {
                        this.touchX = touchX;
                        this.touchY = touchY;
                        drawPattern(touchX, touchY);
                    }
                } else if (mode == 2) {
                    this.touchX = touchX;
                    this.touchY = touchY;
                    showCursor = false;
                    this.path.lineTo(touchX, touchY);

                    drawPath(path, strokePaint);
                    // Clears the stroke once the finger lifts; ACTION_DOWN starts a fresh Path
                    // anyway.
                    path.reset();
                }
                return true;
        }
        return true;
    }

    /**
     * Draws into canvasBitmap rather than onto the screen, then queues a redraw so onDraw shows
     * the change.
     */
    public final void drawPath(Path path, Paint paint) {
        drawCanvas.drawPath(path, paint);
        postInvalidate();
    }

    /**
     * The list is kept as given, and drawStamp reads it on every stamp.
     */
    public void setBitmap(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }
}
