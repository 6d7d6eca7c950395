/*
 * A sticker that can be moved, resized and rotated: a RelativeLayout holding a border, a
 * MeshImageView that draws the image through a deformable point mesh, and four corner handles for
 * delete, copy, rotate and zoom. Touches on the body go through a StickerTouchListener, whose
 * callbacks are forwarded to the actionListener. The rotate handle turns the whole view around its
 * on-screen centre and snaps it near right angles. The zoom handle multiplies a shared
 * scaleFactor, which drives setScaleX/Y, the mesh's scale, anchor radius and margin, and the
 * inverse resizing of the handles. Images come from a bitmap or from a resource id decoded to
 * bytes, and loadBitmapMesh builds the default mesh grid and anchor table; getComponentInfo and
 * applyComponentInfo save and restore this state as a StickerInfo.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import app.util.ImageBytesLoader;
import app.widget.ShaderOverlayView;
import app.widget.StickerTouchListener;

/**
 * Implements the touch callback so the body's StickerTouchListener can report down, move and up
 * back to this view.
 */
public class StickerView extends RelativeLayout implements StickerTouchListener.StickerTouchCallback {

    /**
     * Sticker size captured when a zoom-handle gesture starts or ends; the scale factor of each
     * move is measured against it.
     */
    public float baseWidth;
    public float baseHeight;
    /**
     * Drag vector of the current zoom move, after mapping through the zoom handle's matrix.
     */
    public float dragX;
    public float dragY;
    /**
     * Zoom-handle touch position, relative to the handle, at the last down or up; each move is
     * measured from it.
     */
    public float touchDownX;
    public float touchDownY;

    public ImageView  borderView;
    public ImageView  copyHandle;
    /**
     * The initial values of borderWidth and handleMargin are replaced by dimension resources in
     * the constructor.
     */
    public int        borderWidth = 3;
    public ImageView  deleteHandle;
    public int        handleMargin = 2;
    /**
     * Unscaled handle side; resizeHandles divides it by the current scale so the handles keep
     * their on-screen size.
     */
    public int        handleSize;
    public MeshImageView meshView;
    public ImageView  rotateHandle;
    /**
     * Layout size used both for the view and for the default mesh grid in loadBitmapMesh;
     * applyComponentInfo overwrites it from saved state.
     */
    public int        stickerHeight;
    public int        stickerWidth;
    public ImageView  zoomHandle;
    public float      rotation;

    public Bitmap  mainImageBitmap   = null;
    public String  resId;
    public String  colorType         = "colored";
    public float   mainHeight        = 0;
    public int     hueProg           = 1;
    public int     alphaProg         = 255;
    public int     color             = 0;
    public Uri     mainImageUri      = null;
    public float   mainWidth         = 0;
    public float   meshRotationY;
    public String  extraData         = "";
    public String  position          = "0,0";
    /**
     * Only the exact string LOCKED makes applyComponentInfo lock the sticker; setUnlocked writes
     * either LOCKED or UNLOCKED.
     */
    public String  lockStatus        = "UNLOCKED";
    public String  remark            = "";
    /**
     * Cumulative zoom applied through setScaleX/Y; every accepted zoom step multiplies into it and
     * clamps it to the range 0 to maxScale.
     */
    public float   scaleFactor       = 1f;
    public float   maxScale          = 100.0f;

    public boolean editable          = true;
    public Context    context;
    public Animation showAnimation;
    public Animation bitmapAnimation;
    public Animation slideAnimation;
    public int       brushSize       = 10;
    /**
     * While true, setBorderVisibility(true) hides the border and handles instead of showing them.
     */
    public boolean   editStickerMode = false;

    public float parentScale = 1f;
    public boolean borderVisible = false;

    /**
     * Rotate-handle gesture state: the rotation and finger angle at touch down, their difference,
     * the sticker's screen centre and the latest finger angle. Angles are in degrees and the
     * centre is in screen pixels.
     */
    public double initialRotation = 0;
    public double touchAngle      = 0;
    public double rotationOffset  = 0;
    public float  centerX         = 0;
    public float  centerY         = 0;
    public double currentAngle    = 0;

    /**
     * Receives duplicate, rotate and touch events, and they are dropped while it is null;
     * setBgDrawable also decodes an image only while it is set.
     */
    public StickerActionListener actionListener = null;

    // =========================================================
    // INTERFACE
    // =========================================================
    public interface StickerActionListener {
        /**
         * The copy handle passes the sticker itself as the view.
         */
        void onDuplicate(View view);
        void onRotateDown(View stickerView);
        void onRotateMove(View stickerView);
        void onRotateUp(View stickerView);
        void onTouchDown(View stickerView);
        void onTouchMove(View stickerView);
        void onTouchUp(View stickerView);
    }

    // =========================================================
    // CONSTRUCTOR
    // =========================================================
    public StickerView(Context context) {
        super(context);

        meshView     = new MeshImageView(context);
        zoomHandle   = new ImageView(context);
        borderView   = new ImageView(context);
        copyHandle   = new ImageView(context);
        rotateHandle = new ImageView(context);
        deleteHandle = new ImageView(context);

        this.context = context;

        // Sizes come from dimension resources so they follow the device density; the int casts
        // drop fractional pixels.
        this.handleMargin = (int) context.getResources().getDimension(R.dimen.dimen_s2);
        this.borderWidth  = (int) context.getResources().getDimension(R.dimen.dimen_s13);
        this.handleSize   = (int) context.getResources().getDimension(R.dimen.dimen_s3);
        this.stickerWidth  = (int) context.getResources().getDimension(R.dimen.dimen_s15);
        this.stickerHeight = (int) context.getResources().getDimension(R.dimen.dimen_s14);

        // Transparent rectangle with a white stroke borderWidth pixels wide, used as the border
        // view's background.
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setStroke(borderWidth, Color.WHITE);

        zoomHandle.setImageResource(R.drawable.item_zoom);
        borderView.setBackground(borderDrawable);
        copyHandle.setImageResource(R.drawable.item_copy);
        rotateHandle.setImageResource(R.drawable.item_roate);
        deleteHandle.setImageResource(R.drawable.item_delete);

        // The sticker starts at stickerWidth by stickerHeight, and each handle is pinned to a
        // corner: delete top-left, copy top-right, rotate bottom-left, zoom bottom-right.
        LayoutParams stickerLP = new LayoutParams(this.stickerWidth, this.stickerHeight);
        LayoutParams meshLP   = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        meshLP.addRule(END_OF);

        LayoutParams zoomLP = new LayoutParams(handleSize, handleSize);
        zoomLP.addRule(ALIGN_PARENT_BOTTOM);
        zoomLP.addRule(ALIGN_PARENT_RIGHT);
        zoomLP.setMargins(handleMargin, handleMargin, handleMargin, handleMargin);

        LayoutParams copyLP = new LayoutParams(handleSize, handleSize);
        copyLP.addRule(ALIGN_PARENT_TOP);
        copyLP.addRule(ALIGN_PARENT_RIGHT);
        copyLP.setMargins(handleMargin, handleMargin, handleMargin, handleMargin);

        LayoutParams rotateLP = new LayoutParams(handleSize, handleSize);
        rotateLP.addRule(ALIGN_PARENT_BOTTOM);
        rotateLP.addRule(ALIGN_PARENT_LEFT);
        rotateLP.setMargins(handleMargin, handleMargin, handleMargin, handleMargin);

        LayoutParams deleteLP = new LayoutParams(handleSize, handleSize);
        deleteLP.addRule(ALIGN_PARENT_TOP);
        deleteLP.addRule(ALIGN_PARENT_LEFT);
        deleteLP.setMargins(handleMargin, handleMargin, handleMargin, handleMargin);

        LayoutParams borderLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.setLayoutParams(stickerLP);
        this.setBackgroundResource(R.drawable.click_b);

        // Border
        this.addView(borderView);
        // The border is child 0 and the mesh child 1; the four handles after them are the only
        // children resizeHandles touches, so this add order must be kept.
        borderView.setLayoutParams(borderLP);
        borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        borderView.setTag("border_iv");

        // Mesh
        this.addView(meshView);
        meshView.setLayoutParams(meshLP);

        // Copy handle
        this.addView(copyHandle);
        copyHandle.setLayoutParams(copyLP);
        // Copy uses a click, while rotate and zoom use raw touch listeners because they follow
        // drags.
        copyHandle.setOnClickListener(new DuplicateClickListener(this));

        // Rotate handle
        this.addView(rotateHandle);
        rotateHandle.setLayoutParams(rotateLP);
        rotateHandle.setOnTouchListener(rotateTouchListener);

        // Delete handle
        this.addView(deleteHandle);
        deleteHandle.setLayoutParams(deleteLP);
        deleteHandle.setOnClickListener(new DeleteClickListener(this));

        // Zoom handle
        this.addView(zoomHandle);
        zoomHandle.setLayoutParams(zoomLP);
        zoomHandle.setOnTouchListener(scaleTouchListener);
        zoomHandle.setTag("scale_iv");

        // Recorded once at construction; applyComponentInfo later replaces it with the saved
        // rotation.
        this.rotation = this.getRotation();

        // Loaded once and reused: showAnimation plays when the border is shown and bitmapAnimation
        // after each mesh load.
        this.showAnimation   = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down_01);
        this.bitmapAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down_07);
        this.slideAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down_06);

        // Installs the body touch listener and marks the sticker editable.
        this.editable = setUnlocked(true);
    }

    // =========================================================
    // MESH SCALE
    // =========================================================
    public void applyScale(MeshImageView mesh, float touchFactor,
                           float targetScale, Context ctx) {
        // Remaps the mesh for a new scale: margin and anchor radius are divided by targetScale so
        // they stay the same size on screen, then every point is stretched by the ratio between
        // the old and new touched areas. A scale not strictly between 0 and maxScale leaves
        // everything unchanged.
        if (!(targetScale > 0f && targetScale < maxScale)) return;

        float margin = ctx.getResources().getDimension(R.dimen.dimen_s5);

        // The old margin is taken off before setMeshMargin replaces it, so the points are shifted
        // back by the margin they were built with; swapping these lines would subtract the new
        // margin instead.
        mesh.offsetMesh(-mesh.getMeshMargin(), -mesh.getMeshMargin());
        mesh.setAnchorRadius(ctx.getResources().getDimension(R.dimen.dimen_s1) / targetScale);
        mesh.setMeshMargin(margin / targetScale);

        float scaledW = getWidth()  * targetScale;
        float scaledH = getHeight() * targetScale;

        // Example: width 200, targetScale 2, margin 10 and touchFactor 1.5 give scaledW 400, new
        // 370 and old 380, so xRatio is about 1.027, and the new margin 5 is added as the offset.
        float newTouchedWidth  = scaledW - margin * 2 * touchFactor;
        float newTouchedHeight = scaledH - margin * 2 * touchFactor;
        float oldTouchedWidth  = scaledW - margin * 2;
        float oldTouchedHeight = scaledH - margin * 2;

        float xRatio    = oldTouchedWidth  / newTouchedWidth;
        float yRatio    = oldTouchedHeight / newTouchedHeight;
        float xOffset   = mesh.getMeshMargin();
        float yOffset   = mesh.getMeshMargin();

        // meshPoints is a flat array of x,y pairs, so even indexes hold x and odd indexes hold y.
        for (int i = 0; i < mesh.meshPoints.length; i += 2) {
            mesh.meshPoints[i] = mesh.meshPoints[i] * xRatio + xOffset;
            mesh.meshPoints[i + 1] = mesh.meshPoints[i + 1] * yRatio + yOffset;
        }

        mesh.invalidate();
    }

    // =========================================================
    // TOUCH LISTENER — scaleHandle (góc dưới phải)
    // =========================================================
    @SuppressLint("ClickableViewAccessibility")
    public OnTouchListener scaleTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            event.getPointerId(event.getActionIndex());

            // The handle's parent is this sticker, so parent sizes are its unscaled layout sizes;
            // setScaleX/Y does not change them.
            RelativeLayout parent = (RelativeLayout) v.getParent();

            switch (event.getAction()) {

                // Down stores the reference point and base size that later move events are
                // measured against.
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    baseWidth  = parent.getWidth();
                    baseHeight = parent.getHeight();
                    break;

                // Up captures the same values again, read from this view, which is the same view
                // as parent here.
                case MotionEvent.ACTION_UP:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    baseWidth  = getWidth();
                    baseHeight = getHeight();
                    break;

                // getAction is compared without masking, so this case matches only when the
                // pointer at index 0 lifts; the pointer at index 1 then becomes the reference
                // point.
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() >= 2) {
                        touchDownX = event.getX(1);
                        touchDownY = event.getY(1);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only one-finger drags scale; moves with two or more pointers change nothing.
                    if (event.getPointerCount() <= 1) {
                        float[] delta = {
                                event.getX() - touchDownX,
                                event.getY() - touchDownY
                        };
                        // The drag is mapped through the handle's own matrix before it is used as
                        // a change in size.
                        v.getMatrix().mapVectors(delta);
                        dragX = delta[0];
                        dragY = delta[1];

                        // Example: parent 300x200, base 300x200 and drag (30, 20) give sx 1.1 and
                        // sy 1.1, so factor is 1.21; both axes feed one uniform factor.
                        float sx = (parent.getWidth()  + dragX) / baseWidth;
                        float sy = (parent.getHeight() + dragY) / baseHeight;
                        float factor = sy * sx;

                        // The step is accepted only if the scaled size, minus twice the dimen_s5
                        // margin (itself scaled by factor), stays above dimen_s7 on both axes;
                        // otherwise the scale is left as it was.
                        float margin = getResources().getDimension(R.dimen.dimen_s5) * 2 * factor;
                        float newW = parent.getWidth()  * scaleFactor * factor - margin;
                        float newH = parent.getHeight() * scaleFactor * factor - margin;

                        if (newW > getResources().getDimension(R.dimen.dimen_s7)
                                && newH > getResources().getDimension(R.dimen.dimen_s7)) {
                            // scaleFactor compounds on each accepted move, and the view scale, the
                            // mesh's scale and anchor radius, the mesh points and the handles are
                            // all updated from it.
                            scaleFactor *= factor;
                            scaleFactor = Math.max(0.0f, Math.min(scaleFactor, maxScale));
                            setScaleX(scaleFactor);
                            setScaleY(scaleFactor);
                            invalidate();
                            meshView.setScaleFactor(scaleFactor);
                            meshView.setAnchorRadius(
                                    getResources().getDimension(R.dimen.dimen_s1)
                                            / scaleFactor);
                            applyScale(meshView, factor, scaleFactor, context);
                            resizeHandles(scaleFactor);
                        }
                    }
                    break;
            }
            // Consuming every event keeps the sticker's body listener from handling drags that
            // start on the handle as well.
            return true;
        }
    };

    // =========================================================
    // TOUCH LISTENER — rotateHandle
    // =========================================================
    @SuppressLint("ClickableViewAccessibility")
    public OnTouchListener rotateTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The rotate handle's parent is this sticker; the null checks only guard the
            // disallow-intercept calls.
            StickerView sticker = (StickerView) v.getParent();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (sticker != null) {
                        // Stops ancestor views from intercepting the drag, so they cannot take
                        // over the rotation gesture.
                        sticker.requestDisallowInterceptTouchEvent(true);
                    }
                    if (actionListener != null) actionListener.onRotateDown(StickerView.this);

                    // Centre of the sticker's visible rectangle in screen coordinates, which
                    // matches the raw screen coordinates of the touch.
                    Rect parentRect = new Rect();
                    ((View) v.getParent()).getGlobalVisibleRect(parentRect);
                    centerX = parentRect.exactCenterX();
                    centerY = parentRect.exactCenterY();

                    initialRotation = ((View) v.getParent()).getRotation();
                    // Angle in degrees of the vector from the finger to the centre, between -180
                    // and 180.
                    touchAngle = Math.atan2(
                            centerY - event.getRawY(),
                            centerX - event.getRawX())
                            * 180.0 / Math.PI;
                    // Example: rotation 30 and touch angle 45 give offset -15; when the finger
                    // later reaches 90 degrees the sticker is set to 75, so it turns with the
                    // finger without jumping at touch down.
                    rotationOffset = initialRotation - touchAngle;
                    break;

                case MotionEvent.ACTION_UP:
                    if (actionListener != null) actionListener.onRotateUp(StickerView.this);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (sticker != null) {
                        sticker.requestDisallowInterceptTouchEvent(true);
                    }
                    // The listener is told before the new rotation is applied.
                    if (actionListener != null) actionListener.onRotateMove(StickerView.this);

                    currentAngle = Math.atan2(
                            centerY - event.getRawY(),
                            centerX - event.getRawX())
                            * 180.0 / Math.PI;

                    float newRotation = (float) (currentAngle + rotationOffset);
                    ((View) v.getParent()).setRotation(newRotation);
                    ((View) v.getParent()).invalidate();
                    ((View) v.getParent()).requestLayout();

                    // Snaps to -180, -90, 0, 90 or 180 when within 5 degrees of one of them, so 87
                    // becomes 90 and -176 becomes -180; the second setRotation applies the snapped
                    // value.
                    if (Math.abs(90f - Math.abs(newRotation)) <= 5f) {
                        newRotation = newRotation > 0 ? 90f : -90f;
                    }
                    if (Math.abs(0f - Math.abs(newRotation)) <= 5f) {
                        newRotation = newRotation > 0 ? 0f : -0f;
                    }
                    if (Math.abs(180f - Math.abs(newRotation)) <= 5f) {
                        newRotation = newRotation > 0 ? 180f : -180f;
                    }
                    ((View) v.getParent()).setRotation(newRotation);
                    break;
            }
            return true;
        }
    };

    // =========================================================
    // LOAD BITMAP MESH
    // =========================================================
    public final void loadBitmapMesh(Bitmap bitmap) {
        // bitmap must be non-null, and its full pixel array of width times height ints is read.
        int totalPixels  = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels     = new int[totalPixels];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        // Quét tìm pixel đầu tiên sáng hơn 128 (kết quả không được dùng)
        boolean isWhiteLine = true;
        int threshold = 128;
        int i = 0;
        while (isWhiteLine && i < totalPixels) {
            int pixel = pixels[i];
            if (Color.red(pixel)   <= threshold &&
                    Color.green(pixel) <= threshold &&
                    Color.blue(pixel)  <= threshold) {
                i++;
            } else {
                isWhiteLine = false;
            }
        }

        // Every load resets the stored color to white.
        this.color = Color.WHITE;

        MeshImageView mesh = this.meshView;
        // The default mesh is laid out over stickerWidth by stickerHeight, not the current
        // measured size.
        int width  = this.stickerWidth;
        int height = this.stickerHeight;
        // The bitmap is handed straight to the mesh view and marked as not yet modified.
        mesh.imageModified = false;
        mesh.bitmap = bitmap;

        int MESH_MARGIN_I = (int) mesh.padding;
        // A grid is built only while meshPoints is null, so a mesh that is already present keeps
        // its points and anchor indexes.
        if (mesh.meshPoints == null) {
            int marginInt = MESH_MARGIN_I * 2;
            // A dense meshWidth by meshHeight grid inset by the padding on every side, plus a
            // coarser anchorColumns by anchorRows grid over the same area.
            mesh.meshPoints = mesh.createMesh(
                    mesh.meshWidth, mesh.meshHeight,
                    width - marginInt,
                    height - marginInt,
                    (float) MESH_MARGIN_I,
                    (float) MESH_MARGIN_I
            );
            float[] origMesh = mesh.createMesh(
                    mesh.anchorColumns, mesh.anchorRows,
                    width - marginInt,
                    height - marginInt,
                    (float) MESH_MARGIN_I,
                    (float) MESH_MARGIN_I
            );
            // For each dense point, the first anchor-grid point with exactly equal float
            // coordinates records that dense point's x and y indexes; slots left unfilled stay 0.
            int[] anchorIndices = new int[origMesh.length];
            int anchorIdx = 0;
            for (int i2 = 0; i2 < mesh.meshPoints.length; i2 += 2) {
                for (int j = 0; j < origMesh.length; j += 2) {
                    if (mesh.meshPoints[i2] == origMesh[j] && mesh.meshPoints[i2 + 1] == origMesh[j + 1]) {
                        anchorIndices[anchorIdx]     = i2;
                        anchorIndices[anchorIdx + 1] = i2 + 1;
                        anchorIdx += 2;
                        break;
                    }
                }
            }
            mesh.anchorIndices = anchorIndices;
        }

        // Redraws and plays bitmapAnimation on every load, including loads that kept the existing
        // mesh.
        meshView.invalidate();
        meshView.startAnimation(this.bitmapAnimation);
    }

    // =========================================================
    // PROPERTY SETTERS / GETTERS
    // =========================================================
    public StickerInfo getComponentInfo() {
        // Snapshot used to save or copy the sticker. Position and size are the current layout
        // values, scaleFactor and meshMargin come from the mesh view, and hardness, opacity,
        // imageInfo and brushSize are always written as 0.
        StickerInfo info = new StickerInfo();
        info.x = getX();
        info.y = getY();
        info.width = getWidth();
        info.height = getHeight();
        info.resId = this.resId;
        info.mainImageBitmap = this.mainImageBitmap;
        info.color = this.color;
        info.mainImageUri = this.mainImageUri;
        info.alphaProg = this.alphaProg;
        info.colorType = this.colorType;
        info.rotation = getRotation();
        info.meshRotationY = meshView.getRotationY();
        info.hardness = 0;
        info.opacity = 0;
        info.imageInfo = 0;
        // extraData is saved under path, and applyComponentInfo reads it back from there.
        info.path = this.extraData;
        info.hueProg = this.hueProg;
        info.meshArray = meshView.getMeshArray();
        info.anchorIndexArray = meshView.getAnchorIndexArray();
        info.scaleFactor = meshView.getScaleFactor();
        info.meshMargin = meshView.getMeshMargin();
        info.brushSize = 0;
        info.position = this.position;
        info.lockUnlockStatus = this.lockStatus;
        info.remark = this.remark;
        return info;
    }

    public void applyComponentInfo(StickerInfo info, boolean skipScale) {
        // Restores a getComponentInfo snapshot; the saved size becomes stickerWidth/Height, which
        // loadBitmapMesh then uses for its grid.
        stickerWidth  = info.width;
        stickerHeight = info.height;
        resId         = info.resId;
        mainImageUri  = info.mainImageUri;
        rotation      = info.rotation;
        color         = info.color;
        meshRotationY = info.meshRotationY;
        alphaProg     = info.alphaProg;
        extraData     = info.path;
        colorType     = info.colorType;
        hueProg       = info.hueProg;

        this.position = info.position;
        this.lockStatus = info.lockUnlockStatus;
        this.mainImageBitmap = info.mainImageBitmap;

        // The layout params are edited in place, so the new size takes effect on the next layout
        // pass.
        getLayoutParams().width  = stickerWidth;
        getLayoutParams().height = stickerHeight;

        setX(info.x);
        setY(info.y);

        // Mesh and anchors are restored before the image, because loadBitmapMesh builds a default
        // grid only while meshPoints is null.
        meshView.setMeshArray(info.meshArray);
        meshView.setAnchorIndexArray(info.anchorIndexArray);

        // resId must be non-null. An empty resId reloads the saved bitmap, which must then be
        // non-null; any other value decodes the image from the resource id.
        if (this.resId.equals("")) {
            loadBitmapMesh(mainImageBitmap);
        } else {
            setBgDrawable(this.resId);
        }

        setRotation(this.rotation);
        setAlphaProg(alphaProg);

        // Any status other than exactly LOCKED unlocks the sticker and reinstalls the body touch
        // listener.
        this.editable = setUnlocked(!"LOCKED".equals(this.lockStatus));
        meshView.setRotationY(meshRotationY);

        float restoreScale = info.scaleFactor;
        // A saved scale of exactly 1, or skipScale, keeps the current scale. Otherwise the saved
        // margin is set directly instead of through applyScale, so the restored mesh points are
        // not remapped a second time.
        if (restoreScale != 1.0f && !skipScale) {
            float savedMargin = info.meshMargin;
            scaleFactor = restoreScale;
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);
            invalidate();
            meshView.setScaleFactor(scaleFactor);
            meshView.setAnchorRadius(
                    context.getResources().getDimension(R.dimen.dimen_s1) / scaleFactor);
            meshView.setMeshMargin(savedMargin);
            resizeHandles(scaleFactor);
            meshView.invalidate();
        }
    }

    public String getColorType()                   { return colorType; }
    public void   setColorType(String colorType)   { this.colorType = colorType; }

    public Bitmap getMainImageBitmap()             { return mainImageBitmap; }
    /**
     * Keeps the field and the mesh view's image in step.
     */
    public void   setMainImageBitmap(Bitmap bmp)   { this.mainImageBitmap = bmp; this.meshView.setImageBitmap(bmp); }

    public float  getMainHeight()                  { return mainHeight; }
    public float  getMainWidth()                   { return mainWidth; }

    /**
     * The field is stored before the mesh call, so it keeps the new value even when
     * setImageOpacity throws; the exception is discarded.
     */
    public void   setAlphaProg(int progress) {
        try {
            this.alphaProg = progress;
            this.meshView.setImageOpacity(progress);
        } catch (Exception e) {
        }
    }
    public int getAlphaProg()                      { return this.alphaProg; }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        meshView.setImageHueColor(hueProg);
    }
    public int getHueProg()                        { return this.hueProg; }

    public void setColor(int color) {
        // As with alpha, the color is stored first and any exception from the mesh view is
        // discarded.
        try {
            this.color = color;
            meshView.setImageColor(color);
        } catch (Exception e) {
        }
    }
    public int  getColor()                         { return this.color; }

    public int  getChangeBrushSize()               { return this.brushSize; }
    public void setChangeBrushSize(int brushSize) {
        this.brushSize = brushSize;
        meshView.setBrushSize(brushSize);
    }

    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        this.meshView.setImageURI(uri);
    }
    public Uri  getMainImageUri()                  { return this.mainImageUri; }

    public void setCropeUserImageBitmap(Bitmap bmp)  { this.meshView.setCropeUserImageBitmap(bmp); }
    public void setShaderView(ShaderOverlayView shaderView) { this.meshView.setShaderView(shaderView); }
    public void setMode(boolean isEdit)            { this.meshView.setEditMode(isEdit); }
    /**
     * True only when the mesh view's eraseState is 1.
     */
    public boolean getCheckMode()                  { return this.meshView.eraseState == 1; }

    public boolean getColorBlackIs()               { return false; }

    public void setBorderVisibility(boolean visible) {
        // Hiding always removes the border, all four handles and the background. Showing works
        // only outside edit mode and only while the border is hidden, so repeated touches do not
        // replay showAnimation; in edit mode a show request hides everything instead.
        this.borderVisible = visible;
        if (!visible) {
            borderView.setVisibility(GONE);
            zoomHandle.setVisibility(GONE);
            rotateHandle.setVisibility(GONE);
            copyHandle.setVisibility(GONE);
            deleteHandle.setVisibility(GONE);
            setBackgroundResource(0);
            return;
        }
        if (!editStickerMode) {
            if (borderView.getVisibility() != VISIBLE) {
                borderView.setVisibility(VISIBLE);
                zoomHandle.setVisibility(VISIBLE);
                rotateHandle.setVisibility(VISIBLE);
                deleteHandle.setVisibility(VISIBLE);
                copyHandle.setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.click_b);
                this.meshView.startAnimation(this.showAnimation);
            }
        } else {
            borderView.setVisibility(GONE);
            zoomHandle.setVisibility(GONE);
            rotateHandle.setVisibility(GONE);
            deleteHandle.setVisibility(GONE);
            copyHandle.setVisibility(GONE);
            setBackgroundResource(0);
        }
    }
    public boolean getBorderVisbilty()             { return this.borderVisible; }

    public boolean getEditStickerMode()            { return this.editStickerMode; }
    public void    setEditStickerMode(boolean v)   { this.editStickerMode = v; }

    public void setEnableButtons(boolean enabled) {
        // true sets edit mode and hides the border and handles; false leaves edit mode and shows
        // them without playing showAnimation.
        this.editStickerMode = enabled;
        if (enabled) {
            borderView.setVisibility(GONE);
            zoomHandle.setVisibility(GONE);
            rotateHandle.setVisibility(GONE);
            copyHandle.setVisibility(GONE);
            deleteHandle.setVisibility(GONE);
            setBackgroundResource(0);
        } else {
            borderView.setVisibility(VISIBLE);
            zoomHandle.setVisibility(VISIBLE);
            rotateHandle.setVisibility(VISIBLE);
            deleteHandle.setVisibility(VISIBLE);
            copyHandle.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.click_b);
        }
    }

    public String getLockUnlockStatus()            { return this.lockStatus; }

    public String getResId()                       { return this.resId; }

    public float getmScaleFactor()                 { return scaleFactor; }

    @SuppressLint("ClickableViewAccessibility")
    public boolean setUnlocked(boolean isUnlock) {
        // Unlocking installs a new StickerTouchListener wired back to this view, and locking
        // removes the touch listener so the body ignores touches. The return value is the unlocked
        // state, which callers store in editable.
        if (isUnlock) {
            this.lockStatus = "UNLOCKED";
            StickerTouchListener touchListener = new StickerTouchListener(context, this);
            touchListener.callback = this;
            this.setOnTouchListener(touchListener);
            return true;
        }
        this.lockStatus = "LOCKED";
        this.setOnTouchListener(null);
        return false;
    }

    // StickerTouchListener: a touch shows this sticker's border and tells the editor.
    public void onTouchCallback(View view) {
        setBorderVisibility(true);
        if (actionListener != null) actionListener.onTouchDown(view);
    }
    public void onTouchMoveCallback(View view) {
        if (actionListener != null) actionListener.onTouchMove(view);
    }
    public void onTouchUpCallback(View view) {
        if (actionListener != null) actionListener.onTouchUp(view);
    }

    public float getParentScale()                  { return this.parentScale; }
    public void  setParentScale(float parentScale) { this.parentScale = parentScale; }

    public void  resizeHandles(float factor) {
        // Children 0 and 1 are the border and mesh, added first in the constructor. Dividing by
        // the scale offsets setScaleX/Y: handleSize 60 with factor 2 gives a layout size of 30,
        // drawn as 60 on screen.
        for (int i = 0; i < getChildCount(); i++) {
            if (i > 1) { // Chỉ resize 4 handle: scale, rotate, copy, delete
                View child = getChildAt(i);
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) child.getLayoutParams();
                lp.width  = (int)(handleSize / factor);
                lp.height = (int)(handleSize / factor);
                // The int casts truncate, so at large scales handles and margins can round down to
                // 0 pixels; for example 60 divided by 99 gives 0.
                int m = (int)(handleMargin / factor);
                lp.setMargins(m, m, m, m);
                child.setLayoutParams(lp);
                child.invalidate();
            }
        }
    }

    public void setBgDrawable(String resId) {
        try {
            // The image is decoded only while an actionListener is set; resId is stored either way
            // unless decoding throws.
            if (this.actionListener != null) {
                Context context1  = this.context;
                ((ActivityMainEditor) this.actionListener).getClass();
                // Bytes for the id come from ImageBytesLoader, and the bitmap is decoded as
                // mutable before it is passed to loadBitmapMesh.
                byte[] imgBytes = ImageBytesLoader.loadBytes(context1, resId);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inMutable = true;
                loadBitmapMesh(BitmapFactory.decodeByteArray(
                        imgBytes, 0, imgBytes.length, opts));
            }
            this.resId = resId;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            // On a bad argument or out-of-memory error the stack trace is printed and resId keeps
            // its previous value.
            e.printStackTrace();
        }
    }

    public void  zoom(float factor, boolean isFully) {
        // Zoom by a given factor: unlike the zoom handle it does not call setScaleX/Y, and its
        // minimum size dimen_s7 is itself multiplied by scaleFactor times factor.
        float margin = 2 * getContext().getResources()
                .getDimension(R.dimen.dimen_s5) * factor;
        float newW = (getWidth()  * scaleFactor * factor) - margin;
        float newH = (getHeight() * scaleFactor * factor) - margin;

        if (newW > getResources().getDimension(R.dimen.dimen_s7) * scaleFactor * factor
                && newH > getResources().getDimension(R.dimen.dimen_s7)
                * scaleFactor * factor) {

            // Example: scaleFactor 1.5 and factor 2 give 3, which is then clamped to at most
            // maxScale.
            scaleFactor *= factor;
            scaleFactor  = Math.max(0.0f, Math.min(scaleFactor, maxScale));

            meshView.setScaleFactor(scaleFactor);
            meshView.setAnchorRadius(
                    getResources().getDimension(R.dimen.dimen_s1) / scaleFactor);

            // Mesh points are remapped through applyScale only when isFully is set; otherwise only
            // the mesh's scale and anchor radius and the handle sizes change.
            if (isFully) {
                applyScale(meshView, factor, scaleFactor, context);
            }
            resizeHandles(scaleFactor);
            meshView.invalidate();
        }
    }
}
