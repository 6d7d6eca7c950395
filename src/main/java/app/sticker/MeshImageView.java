package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.ArrayList;

import app.widget.ShaderOverlayView;

/**
 * The sticker's image: its bitmap drawn over a mesh, with the sticker's opacity and hue or flat
 * colour. eraseState is the one mode: 0 shows the sticker, 1 (adjust) lets an anchor drag warp
 * the mesh, 2 (erase) lets a drag clear pixels with the photo under the sticker shown behind.
 */
public class MeshImageView extends ImageView {

    public Bitmap bitmap;
    public boolean imageModified = false;

    // meshPoints holds interleaved x,y pairs of a (meshWidth + 1) x (meshHeight + 1) grid. Every
    // fifth column and row is an anchor, so anchor points fall exactly on mesh points.
    public float[] meshPoints;
    public int[] anchorIndices;
    public int meshWidth = 20;
    public int meshHeight = 20;
    public int anchorColumns = 4;
    public int anchorRows = 4;

    // The erase grid: a regular mesh inside the padding that the (cropped) bitmap is drawn over
    // while erasing, so a touch maps linearly onto the bitmap.
    public float[] meshRect;
    // False until the erase state (pixels, strokes) is set up from the current bitmap.
    public boolean meshInitialized = false;
    // Set once an anchor drag warps the mesh: entering erase mode then crops the bitmap through it.
    public boolean cropEnabled = false;
    public int eraseState = 0;
    public boolean undoPending = false;
    public boolean redoPending = false;

    public float padding;
    public float anchorRadius;
    public float scaleFactor = 1f;
    public int brushSize = 10;

    public Bitmap cropUserImage;
    public ShaderOverlayView shaderView;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float brushX, brushY;
    private boolean brushVisible = false;

    // Adjust drag: the anchor being moved, where the touch started and the mesh at that moment.
    private int dragAnchor = -1;
    private float downX, downY;
    private float[] downPoints;

    // Erase: the pixels when erasing began, the current pixels, and strokes (radius, then x,y
    // pairs in bitmap pixels) that undo and redo move between the two lists.
    private int[] basePixels;
    private int[] pixels;
    private float[] stroke;
    private final ArrayList<float[]> strokes = new ArrayList<>();
    private final ArrayList<float[]> redoStrokes = new ArrayList<>();

    public MeshImageView(Context context) {
        super(context);
        this.padding = context.getResources().getDimension(R.dimen.dimen_s5);
        this.anchorRadius = context.getResources().getDimension(R.dimen.dimen_s1);
        anchorPaint.setColor(0xffffffff);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setColor(0xffff4081);
        brushPaint.setStrokeWidth(2f);
    }

    // =========================================================
    // MESH
    // =========================================================
    public float[] createMesh(int columns, int rows, float width, float height, float left, float top) {
        float[] mesh = new float[(columns + 1) * (rows + 1) * 2];
        int k = 0;
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                // Computed as (size * index) / count so that a coarser grid gives the same floats.
                mesh[k++] = left + (width * c) / columns;
                mesh[k++] = top + (height * r) / rows;
            }
        }
        return mesh;
    }

    public float[] buildMeshRect(int columns, int rows, int width, int height, float left, float top) {
        return createMesh(columns, rows, width, height, left, top);
    }

    /** Puts the mesh back on the regular grid of meshRect; the warp is then in the bitmap. */
    public void resetMesh(boolean redraw) {
        if (meshRect != null) {
            meshPoints = meshRect.clone();
        }
        cropEnabled = false;
        if (redraw) invalidate();
    }

    /** Renders the bitmap through the warped mesh into a bitmap the size of meshRect. */
    public Bitmap cropBitmap(Bitmap source) {
        int n = meshRect.length;
        float left = meshRect[0];
        float top = meshRect[1];
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(meshRect[n - 2] - left)),
                Math.max(1, Math.round(meshRect[n - 1] - top)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-left, -top);
        canvas.drawBitmapMesh(source, meshWidth, meshHeight, meshPoints, 0, null, 0,
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    public void offsetMesh(float dx, float dy) {
        if (meshPoints == null) return;
        for (int i = 0; i < meshPoints.length; i += 2) {
            meshPoints[i] += dx;
            meshPoints[i + 1] += dy;
        }
    }

    public float getMeshMargin()                    { return padding; }
    public void  setMeshMargin(float margin)        { this.padding = margin; }
    public void  setAnchorRadius(float radius)      { this.anchorRadius = radius; invalidate(); }
    public float getScaleFactor()                   { return scaleFactor; }
    public void  setScaleFactor(float scaleFactor)  { this.scaleFactor = scaleFactor; }

    // Copies, so a duplicated sticker never shares (and warps) the original's mesh.
    public float[] getMeshArray()                   { return meshPoints == null ? null : meshPoints.clone(); }
    public void  setMeshArray(float[] mesh)         { this.meshPoints = mesh == null ? null : mesh.clone(); }
    public int[] getAnchorIndexArray()              { return anchorIndices == null ? null : anchorIndices.clone(); }
    public void  setAnchorIndexArray(int[] indices) { this.anchorIndices = indices == null ? null : indices.clone(); }

    // =========================================================
    // LOOK
    // =========================================================
    public void setImageOpacity(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }

    /** Turns the hue by hueProg degrees. */
    public void setImageHueColor(int hueProg) {
        double angle = Math.toRadians(hueProg);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        bitmapPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    /** Paints the opaque pixels in one flat colour. */
    public void setImageColor(int color) {
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public void setBrushSize(int brushSize)         { this.brushSize = brushSize; }
    public void setCropeUserImageBitmap(Bitmap bmp) { this.cropUserImage = bmp; invalidate(); }
    public void setShaderView(ShaderOverlayView v)  { this.shaderView = v; }

    /** Entering edit mode starts in adjust; leaving erase puts the mesh back on its grid. */
    public void setEditMode(boolean isEdit) {
        if (!isEdit && eraseState == 2) {
            resetMesh(false);
        }
        eraseState = isEdit ? 1 : 0;
        brushVisible = false;
        invalidate();
    }

    public void moveBrushTo(int x, int y, boolean visible) {
        brushX = x;
        brushY = y;
        brushVisible = visible;
        invalidate();
    }

    // =========================================================
    // DRAW
    // =========================================================
    @Override
    protected void onDraw(Canvas canvas) {
        if (eraseState == 2 && !meshInitialized) initErase();
        if (meshInitialized && (undoPending || redoPending)) {
            if (undoPending && !strokes.isEmpty()) {
                redoStrokes.add(strokes.remove(strokes.size() - 1));
                System.arraycopy(basePixels, 0, pixels, 0, pixels.length);
                for (float[] s : strokes) applyStroke(s, 1);
                bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            if (redoPending && !redoStrokes.isEmpty()) {
                float[] s = redoStrokes.remove(redoStrokes.size() - 1);
                strokes.add(s);
                applyStroke(s, 1);
                bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        undoPending = false;
        redoPending = false;

        if (eraseState == 2 && cropUserImage != null) {
            canvas.drawBitmap(cropUserImage, 0, 0, null);
        }
        float[] mesh = eraseState == 2 && meshRect != null ? meshRect : meshPoints;
        if (bitmap != null && mesh != null) {
            canvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, mesh, 0, null, 0, bitmapPaint);
        }
        if (eraseState == 1 && meshPoints != null && anchorIndices != null) {
            for (int i = 0; i < anchorIndices.length; i += 2) {
                canvas.drawCircle(meshPoints[anchorIndices[i]], meshPoints[anchorIndices[i + 1]],
                        anchorRadius, anchorPaint);
            }
        }
        if (eraseState == 2 && brushVisible) {
            canvas.drawCircle(brushX, brushY, brushSize / scaleFactor, brushPaint);
        }
    }

    // =========================================================
    // TOUCH
    // =========================================================
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside edit mode the touch goes on to the sticker, which drags it.
        if (eraseState == 0 || bitmap == null || meshPoints == null) return false;
        float x = event.getX();
        float y = event.getY();
        if (eraseState == 1) {
            adjust(event.getActionMasked(), x, y);
        } else {
            erase(event.getActionMasked(), x, y);
        }
        return true;
    }

    private void adjust(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            // The nearest anchor within half an anchor cell (or twice the radius) is picked.
            float cell = (meshPoints[meshPoints.length - 2] - meshPoints[0]) / anchorColumns;
            float best = Math.max(cell / 2, anchorRadius * 2);
            dragAnchor = -1;
            for (int i = 0; anchorIndices != null && i < anchorIndices.length; i += 2) {
                float d = (float) Math.hypot(meshPoints[anchorIndices[i]] - x, meshPoints[anchorIndices[i + 1]] - y);
                if (d <= best) {
                    best = d;
                    dragAnchor = anchorIndices[i];
                }
            }
            downX = x;
            downY = y;
            downPoints = meshPoints.clone();
        } else if (action == MotionEvent.ACTION_MOVE && dragAnchor >= 0) {
            // Points follow the anchor by a weight that falls smoothly to 0 one anchor cell away.
            float radius = Math.max(downPoints[downPoints.length - 2] - downPoints[0],
                    downPoints[downPoints.length - 1] - downPoints[1]) / Math.min(anchorColumns, anchorRows);
            float ax = downPoints[dragAnchor];
            float ay = downPoints[dragAnchor + 1];
            float dx = x - downX;
            float dy = y - downY;
            for (int i = 0; i < meshPoints.length; i += 2) {
                float t = (float) Math.hypot(downPoints[i] - ax, downPoints[i + 1] - ay) / radius;
                float w = t < 1 ? (1 - t * t) * (1 - t * t) : 0;
                meshPoints[i] = downPoints[i] + dx * w;
                meshPoints[i + 1] = downPoints[i + 1] + dy * w;
            }
            cropEnabled = true;
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragAnchor = -1;
        }
    }

    private void erase(int action, float x, float y) {
        if (!meshInitialized) initErase();
        if (meshRect == null) return;
        int n = meshRect.length;
        float sx = bitmap.getWidth() / (meshRect[n - 2] - meshRect[0]);
        float sy = bitmap.getHeight() / (meshRect[n - 1] - meshRect[1]);
        float bx = (x - meshRect[0]) * sx;
        float by = (y - meshRect[1]) * sy;
        if (action == MotionEvent.ACTION_DOWN) {
            stroke = new float[]{brushSize / scaleFactor * sx, bx, by};
            applyStroke(stroke, 1);
        } else if (action == MotionEvent.ACTION_MOVE && stroke != null) {
            float[] longer = new float[stroke.length + 2];
            System.arraycopy(stroke, 0, longer, 0, stroke.length);
            longer[stroke.length] = bx;
            longer[stroke.length + 1] = by;
            stroke = longer;
            applyStroke(stroke, stroke.length - 4);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stroke != null) {
            strokes.add(stroke);
            redoStrokes.clear();
            stroke = null;
            imageModified = true;
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        moveBrushTo((int) x, (int) y, true);
    }

    /** Takes the current bitmap (a mutable copy if needed) as the start of a new stroke history. */
    private void initErase() {
        if (bitmap == null) return;
        if (!bitmap.isMutable()) bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        basePixels = pixels.clone();
        strokes.clear();
        redoStrokes.clear();
        stroke = null;
        meshInitialized = true;
    }

    /** Clears the stroke's circles from the point at index from on, stepping along each segment. */
    private void applyStroke(float[] s, int from) {
        float r = Math.max(s[0], 0.5f);
        clearCircle(s[from], s[from + 1], r);
        for (int i = Math.max(from, 1) + 2; i < s.length; i += 2) {
            float x0 = s[i - 2], y0 = s[i - 1];
            float len = (float) Math.hypot(s[i] - x0, s[i + 1] - y0);
            int steps = (int) Math.ceil(len / Math.max(r / 2, 0.5f));
            for (int k = 1; k <= steps; k++) {
                clearCircle(x0 + (s[i] - x0) * k / steps, y0 + (s[i + 1] - y0) * k / steps, r);
            }
        }
    }

    private void clearCircle(float cx, float cy, float r) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int y = Math.max(0, (int) (cy - r)); y <= Math.min(h - 1, (int) (cy + r)); y++) {
            for (int x = Math.max(0, (int) (cx - r)); x <= Math.min(w - 1, (int) (cx + r)); x++) {
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                if (dx * dx + dy * dy <= r * r) pixels[y * w + x] = 0;
            }
        }
    }
}
