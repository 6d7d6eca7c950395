/*
 * Robolectric tests for the crop screen. start writes an image of a given size and format to the
 * cache directory, launches Image_Crop with its path as "imagePath" and idles the main looper.
 * Helpers map bitmap coordinates to view pixels, assuming the bitmap is fitted and centred in the
 * view. This lets tests drag edges and corners and read the crop rect back in bitmap pixels. The
 * tests cover free and ratio-locked resizing, moving, the string passed to BrushActivity, decode
 * sizing and an undecodable path.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.prirara.photolab.effect.light.editor.photomaker.AdmodoCropper.CropImageView;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Image_CropTest {

    /**
     * Kept by start so the submit test can build the expected extra.
     */
    private String path;

    // writes a w x h image in the given format and starts Image_Crop with its path
    private Image_Crop start(int w, int h, String format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo." + format);
        // The pixels are left at their default; the tests read only sizes.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, file);
        path = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_Crop.class).putExtra("imagePath", path);
        Image_Crop activity = Robolectric.buildActivity(Image_Crop.class, intent).setup().get();
        // Idling lets posted work run before tests read the view's size.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // drags on the crop view from one point to another, in view pixels
    private static void drag(CropImageView view, float x0, float y0, float x1, float y1) {
        // All four events share one down time, with moves 10 ms apart. The halfway move splits the
        // drag into two steps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static float scale(CropImageView view, Bitmap b) {
        // Fit scale is the smaller of the two ratios. For example, a 1080x1500 view and an 800x600
        // bitmap give min(1.35, 2.5) = 1.35.
        return Math.min((float) view.getWidth() / b.getWidth(), (float) view.getHeight() / b.getHeight());
    }

    private static float viewX(CropImageView view, Bitmap b, float x) {
        // Adds the centred image's left margin to the scaled x. With the numbers above, the margin
        // is (1080 - 1080) / 2 = 0, so x = 100 maps to 135.
        return (view.getWidth() - b.getWidth() * scale(view, b)) / 2 + x * scale(view, b);
    }

    private static float viewY(CropImageView view, Bitmap b, float y) {
        // Same for y: the top margin is (1500 - 810) / 2 = 345, so y = 100 maps to 480.
        return (view.getHeight() - b.getHeight() * scale(view, b)) / 2 + y * scale(view, b);
    }

    @Test
    public void freeCropAfterDragResizesAndMovesWithinTheImage() throws Exception {
        Image_Crop activity = start(800, 600, "png");
        CropImageView view = activity.cropView;
        Bitmap b = activity.sourceBitmap;
        assertTrue(view.getWidth() > 0);
        RectF r0 = view.getActualCropRect();
        // drag the right edge 40 view pixels to the left
        float cy = viewY(view, b, r0.centerY());
        drag(view, viewX(view, b, r0.right), cy, viewX(view, b, r0.right) - 40, cy);
        RectF r1 = view.getActualCropRect();
        // 40 view pixels are 40 / scale bitmap pixels, checked to within 1 pixel for rounding.
        assertEquals(r0.right - 40 / scale(view, b), r1.right, 1f);
        assertEquals(r0.left, r1.left, 0.01f);
        assertEquals(r0.top, r1.top, 0.01f);
        assertEquals(r0.bottom, r1.bottom, 0.01f);
        // a long drag inside the window moves it only up to the image's left and top
        drag(view, viewX(view, b, r1.centerX()), viewY(view, b, r1.centerY()), -500, -500);
        RectF r2 = view.getActualCropRect();
        assertEquals(0, r2.left, 0.01f);
        assertEquals(0, r2.top, 0.01f);
        assertEquals(r1.width(), r2.width(), 0.01f);
        assertEquals(r1.height(), r2.height(), 0.01f);
        Bitmap cropped = view.getCroppedImage();
        // The cropped bitmap's size is the rect's size rounded to whole pixels.
        assertEquals(Math.round(r2.width()), cropped.getWidth());
        assertEquals(Math.round(r2.height()), cropped.getHeight());
    }

    @Test
    public void ratioButtonsGiveThoseProportionsInBitmapPixels() throws Exception {
        Image_Crop activity = start(800, 600, "jpg");
        CropImageView view = activity.cropView;
        Bitmap b = activity.sourceBitmap;
        // Square on 800x600 takes the full 600 height, giving a 600x600 window centred at x = 400.
        activity.findViewById(R.id.viewSquare).performClick();
        RectF sq = view.getActualCropRect();
        assertEquals(b.getHeight(), sq.height(), 0.5f);
        assertEquals(sq.width(), sq.height(), 0.5f);
        assertEquals(b.getWidth() / 2f, sq.centerX(), 0.5f);
        // 16:9 takes the full 800 width, so its height is 450.
        activity.findViewById(R.id.viewCut169).performClick();
        RectF r = view.getActualCropRect();
        assertEquals(b.getWidth(), r.width(), 0.5f);
        assertEquals(16f / 9f, r.width() / r.height(), 0.01f);
        // a corner drag keeps 16:9
        drag(view, viewX(view, b, r.right), viewY(view, b, r.bottom), viewX(view, b, r.right) - 60, viewY(view, b, r.bottom) - 10);
        RectF d = view.getActualCropRect();
        assertTrue(d.width() < r.width());
        assertEquals(16f / 9f, d.width() / d.height(), 0.01f);
        assertEquals(r.left, d.left, 0.01f);
        // back to free: an edge drag changes one side only
        activity.findViewById(R.id.viewCustom).performClick();
        // Dragging the bottom edge's midpoint down by 30 view pixels must grow only the height.
        drag(view, viewX(view, b, d.centerX()), viewY(view, b, d.bottom), viewX(view, b, d.centerX()), viewY(view, b, d.bottom) + 30);
        RectF f = view.getActualCropRect();
        assertEquals(d.width(), f.width(), 0.01f);
        assertTrue(f.height() > d.height());
    }

    @Test
    public void submitPassesTheCropFractionsToBrushActivity() throws Exception {
        Image_Crop activity = start(800, 600, "png");
        // Under launchCounter 1, submit starts BrushActivity and finishes; the next test uses 0
        // and expects neither.
        MyApplication.launchCounter = 1;
        activity.findViewById(R.id.viewSquare).performClick();
        RectF r = activity.cropView.getActualCropRect();
        Bitmap b = activity.sourceBitmap;
        activity.findViewById(R.id.imgPicSubmit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrushActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the path followed by left, top, width and height as fractions of the
        // bitmap, joined by colons; ImageProcessor.loadBitmap reads this form. For example, a
        // 600x600 square at left 100 on an 800x600 bitmap gives ":0.125:0.0:0.75:1.0".
        String expected = path + ":" + r.left / b.getWidth() + ":" + r.top / b.getHeight() + ":"
                + r.width() / b.getWidth() + ":" + r.height() / b.getHeight();
        assertEquals(expected, next.getStringExtra("imagePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWithAnotherLaunchCounterStaysOpen() throws Exception {
        Image_Crop activity = start(800, 600, "png");
        MyApplication.launchCounter = 0;
        activity.findViewById(R.id.imgPicSubmit).performClick();
        // With launchCounter 0, nothing is started and the activity stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void largeImageIsDecodedWithinTheScreen() throws Exception {
        Image_Crop activity = start(2000, 1000, "jpg");
        android.util.DisplayMetrics m = activity.getResources().getDisplayMetrics();
        // maxSize is the larger of the screen width and the screen height minus two dimension
        // resources. The 2000x1000 image must come out exactly maxSize wide and half that high, to
        // within a pixel.
        int maxSize = Math.max(m.widthPixels, m.heightPixels - (int) (activity.getResources().getDimension(R.dimen.dimen_s9)
                + activity.getResources().getDimension(R.dimen.dimen_s6)));
        assertEquals(maxSize, activity.sourceBitmap.getWidth());
        assertEquals(maxSize / 2f, activity.sourceBitmap.getHeight(), 1f);
    }

    @Test
    public void smallImageIsEnlargedToFitTheScreenWidth() throws Exception {
        Image_Crop activity = start(100, 50, "png");
        // A 100x50 image is scaled up to the full screen width, keeping its 2:1 shape.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.sourceBitmap.getWidth());
        assertEquals(activity.sourceBitmap.getWidth() / 2, activity.sourceBitmap.getHeight());
    }

    @Test
    public void aPathThatCannotBeDecodedFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_Crop.class)
                .putExtra("imagePath", "/no/such/photo.png");
        // With no file at that path, setup ends with the activity finishing.
        Image_Crop activity = Robolectric.buildActivity(Image_Crop.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
