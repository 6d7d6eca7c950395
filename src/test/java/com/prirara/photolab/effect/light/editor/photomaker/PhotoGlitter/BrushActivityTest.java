/*
 * Robolectric tests for the brush screen, which loads a photo, paints glitter brushes over it,
 * adjusts it and hands the result to the editor. start() writes a blank 200x100 PNG to the cache,
 * passes its path plus an optional crop suffix as "imagePath", builds the activity and waits for
 * its load dialog to close. Helpers drag CrystalSeekbar thumbs with synthetic touches, count drawn
 * stamps from the shadow bitmap's description, and read the colour matrix on the photo view. The
 * tests then read the activity's public fields to check loading, sliders, the brush list, painting
 * modes, adjustments and Done.
 */
package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BrushActivityTest {

    /** Starts the screen as Image_Crop does, with the right half of a 200x100 PNG. */
    private BrushActivity start(String crop) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", file);
        // The crop suffix is appended to the path itself; an empty suffix loads the whole image.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrushActivity.class)
                .putExtra("imagePath", file.getPath() + crop);
        BrushActivity activity = Robolectric.buildActivity(BrushActivity.class, intent).setup().get();
        // The load finishes off the main thread, so the dialog must be closed before the photo's
        // fields are read.
        waitForDialog();
        // Lets the new size be laid out, and the clock pass the Done guard's 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** The work threads dismiss their dialog through the main looper. */
    private static void waitForDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls at most 500 times, about 5 s: each round sleeps so the work thread can post the
        // dismissal, then idles to run it. The assert makes a stuck load fail here and not in a
        // later check.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        // A last idle runs whatever the dismissal itself posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    /** Drags the slider's thumb from its left end to the given fraction of its width. */
    private static void drag(CrystalSeekbar bar, float fraction) {
        // A panel just shown is laid out on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The press starts at x 0, the slider's left end, and the move goes to fraction times the
        // width; a fraction above 1 drags past the right end.
        touch(bar, MotionEvent.ACTION_DOWN, 0, 5);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * fraction, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, 5);
    }

    private static int stamps(Bitmap bitmap) {
        // Robolectric's shadow bitmap keeps a text description of what was drawn onto it, and each
        // "transformed by" entry is counted as one stamp. split yields one more piece than there
        // are entries, hence the minus one.
        return shadowOf(bitmap).getDescription().split("transformed by").length - 1;
    }

    private static float[] matrix(BrushActivity a) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) a.userBitmapImage1.getColorFilter()).getColorMatrix(matrix);
        // getArray returns 20 floats, row-major over four rows of five. Index 4 is the red row's
        // offset and index 14 the blue row's offset.
        return matrix.getArray();
    }

    @Test
    public void loadsCroppedPhotoFittedToScreenWithFirstBrush() throws Exception {
        BrushActivity a = start(":0.5:0.0:0.5:1.0");
        // The 100x100 crop fills the screen width and stays square.
        assertEquals(a.mScreenWidthPixels, a.bitmap.getWidth());
        assertEquals(a.bitmap.getWidth(), a.bitmap.getHeight());
        assertEquals(a.bitmap.getWidth(), a.relMain2.getLayoutParams().width);
        assertEquals(a.bitmap.getHeight(), a.relMain2.getHeight());
        // The photo view shows the very same Bitmap instance held in a.bitmap, not a copy.
        assertSame(a.bitmap, ((BitmapDrawable) a.userBitmapImage1.getDrawable()).getBitmap());
        // Brush "a" has three frames.
        assertEquals(3, a.myDrawView.bitmaps.size());
        assertNotNull(a.myDrawView.bitmaps.get(2));
    }

    @Test
    public void sliderDragsReachTheirListeners() throws Exception {
        BrushActivity a = start("");
        drag(a.alphaSeekbar, 0.5f);
        // Half the slider's travel gives an alpha of 0.5, within 0.05.
        assertEquals(0.5f, a.myDrawView.getAlpha(), 0.05f);
        drag(a.brushSizeSeekbar, 1f);
        // The last step of six gives the smallest divisor, mSizeMin.
        assertEquals(6, a.brushSizeSeekbar.value);
        assertEquals(a.mSizeMin, a.myDrawView.penBrushSize);
        a.findViewById(R.id.relBtnEraser).performClick();
        drag(a.seekBarErase, 0f);
        // On the erase slider, the left end gives a size of 0.
        assertEquals(0, a.myDrawView.brushSizeErase);
        drag(a.seekBarErase, 2f);
        // Dragging to twice the width is clamped to the maximum of 100, and the draw view gets the
        // same value.
        assertEquals(100, a.seekBarErase.value);
        assertEquals(100, a.myDrawView.brushSizeErase);
    }

    @Test
    public void brushRowTapLoadsThatBrushFrames() throws Exception {
        BrushActivity a = start("");
        RecyclerView list = a.recyBrushType;
        // The list holds 47 brushes.
        assertEquals(47, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(5);
        // "drwbrush6" is a white brush: it is shown on a dark row.
        assertNotNull(((android.widget.ImageView) row.itemView.findViewById(R.id.ivBrushItem)).getDrawable());
        // The row gets a dark-grey ColorDrawable background.
        assertEquals(android.graphics.Color.DKGRAY, ((ColorDrawable) row.itemView.getBackground()).getColor());
        row.itemView.performClick();
        // Entry 6 is ("f", 4).
        assertEquals(4, a.myDrawView.bitmaps.size());
        assertNotNull(a.myDrawView.bitmaps.get(3));
    }

    @Test
    public void paintEraseClearAndPanels() throws Exception {
        BrushActivity a = start("");
        DrawView draw = a.myDrawView;
        touch(draw, MotionEvent.ACTION_DOWN, 50, 50);
        Bitmap painted = draw.canvasBitmap;
        // The first press creates the canvas bitmap at the draw view's width.
        assertEquals(draw.getWidth(), painted.getWidth());
        // One cluster: a centre stamp, three inner and six outer ones.
        assertEquals(10, stamps(painted));
        // A short move adds none; one past two pattern radii adds a cluster.
        touch(draw, MotionEvent.ACTION_MOVE, 60, 60);
        assertEquals(10, stamps(painted));
        // Measured from the first cluster at (50, 50), the point (60, 60) is only about 14 px
        // away. The up point is 10 + 2r across and 10 down, which is beyond 2r.
        touch(draw, MotionEvent.ACTION_UP, 60 + 2 * draw.patternRadius, 60);
        assertEquals(20, stamps(painted));

        a.findViewById(R.id.relBtnEraser).performClick();
        // The eraser button sets mode 2, swaps the brush panel for the erase panel and tints the
        // eraser label with colorUIChanger.
        assertEquals(2, draw.mode);
        assertEquals(View.VISIBLE, a.linErase.getVisibility());
        assertEquals(View.GONE, a.linBrush.getVisibility());
        assertEquals(a.getColor(R.color.colorUIChanger), a.tVAddIcon[1].getCurrentTextColor());
        touch(draw, MotionEvent.ACTION_DOWN, 50, 50);
        // The erase cursor shows only while a finger is down.
        assertTrue(draw.showCursor);
        touch(draw, MotionEvent.ACTION_UP, 80, 80);
        assertFalse(draw.showCursor);

        a.findViewById(R.id.ibErase).performClick();
        // ibErase replaces the canvas with a new bitmap that is as tall as the view.
        assertNotSame(painted, draw.canvasBitmap);
        assertEquals(draw.getHeight(), draw.canvasBitmap.getHeight());

        a.bUpDown.performClick();
        // bUpDown toggles the brush panel on each tap.
        assertEquals(View.GONE, a.relBrush.getVisibility());
        a.bUpDown.performClick();
        assertEquals(View.VISIBLE, a.relBrush.getVisibility());

        // A touch beside the photo hides the panels and stops painting.
        touch(a.findViewById(R.id.relMain), MotionEvent.ACTION_DOWN, 5, a.relMain2.getTop() - 5);
        assertEquals(View.GONE, a.relBottom.getVisibility());
        assertEquals(3, draw.mode);

        a.findViewById(R.id.relBtnBrush).performClick();
        // The brush button sets mode 1.
        assertEquals(1, draw.mode);
        a.onBackPressed();
        // The first back press leaves relBottom hidden and does not finish; only the second press
        // finishes.
        assertEquals(View.GONE, a.relBottom.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adjustmentsKeepTheirOwnValuesAndReset() throws Exception {
        BrushActivity a = start("");
        a.findViewById(R.id.relBtnEditor).performClick();
        assertEquals(View.VISIBLE, a.linEditor.getVisibility());
        drag(a.seekBarEditor, 1f);
        assertEquals(100, a.mBrightness);
        // Brightness 100 lifts red, green and blue by 127.5.
        assertEquals(127.5f, matrix(a)[4], 0.01f);

        a.findViewById(R.id.iVWarmth).performClick();
        // Switching to warmth loads warmth's own value, 0, into the shared slider.
        assertEquals(0, a.seekBarEditor.value);
        drag(a.seekBarEditor, 0.5f);
        float[] warm = matrix(a);
        // At half warmth the red offset is higher than the blue offset, which warms the photo.
        assertTrue(warm[4] > warm[14]);

        a.findViewById(R.id.iVContrast).performClick();
        drag(a.seekBarEditor, 0f);
        assertEquals(0, a.mContrast);
        a.findViewById(R.id.ibEditorClose).performClick();
        // Close resets only the current adjustment, contrast, to its middle value 50, along with
        // the slider; brightness stays at 100.
        assertEquals(50, a.mContrast);
        assertEquals(50, a.seekBarEditor.value);
        assertEquals(100, a.mBrightness);

        a.findViewById(R.id.iVBlur).performClick();
        drag(a.seekBarEditor, 1f);
        Bitmap shown = ((BitmapDrawable) a.userBitmapImage1.getDrawable()).getBitmap();
        // At full blur the photo view shows a new bitmap of the same width.
        assertNotSame(a.bitmap, shown);
        assertEquals(a.bitmap.getWidth(), shown.getWidth());
        a.findViewById(R.id.ibEditorClose).performClick();
        // Closing the blur puts the original bitmap instance back on screen.
        assertSame(a.bitmap, ((BitmapDrawable) a.userBitmapImage1.getDrawable()).getBitmap());
    }

    @Test
    public void doneCapturesPhotoAndOpensEditorOnce() throws Exception {
        BrushActivity a = start("");
        // The static is cleared first, so the size checks below prove that Done stored a new
        // capture.
        BrushActivity.brushBitmap = null;
        a.ibHeaderDOne.performClick();
        waitForDialog();
        // The capture has relMain2's size, the photo area.
        assertEquals(a.relMain2.getWidth(), BrushActivity.brushBitmap.getWidth());
        assertEquals(a.relMain2.getHeight(), BrushActivity.brushBitmap.getHeight());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityMainEditor.class.getName(), next.getComponent().getClassName());

        // A second tap within 1.5 s starts nothing.
        Dialog first = ShadowDialog.getLatestDialog();
        // The simulated clock moves only through idleFor, and waitForDialog's idle calls leave it
        // unchanged, so this tap lands well inside the 1.5 s guard.
        a.ibHeaderDOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
