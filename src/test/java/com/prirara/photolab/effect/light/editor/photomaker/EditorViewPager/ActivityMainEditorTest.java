/*
 * Robolectric tests that drive the photo editor activity from launch through adding, editing,
 * saving and leaving stickers. Each test calls start(), which hands the editor a blue capture
 * through the static BrushActivity.brushBitmap, builds the activity and waits until mainImage
 * shows a drawable. The tests then send clicks and synthetic MotionEvents through addFirstItem and
 * touch, and read the activity's and StickerView's fields directly. idle advances the main
 * looper's virtual clock so that posted and delayed tasks run. Thread.sleep in the polling loops
 * adds real time for any work that does not run on the looper.
 */
package com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.TextView;

import app.editor.ui2.WhiteCategoryFragment;
import app.sticker.StickerView;
import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Item_Share;
import org.robolectric.shadows.ShadowDialog;
import utils.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainEditorTest {

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span,
     * including postDelayed ones; the nudge test depends on this exact stepping.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the editor on a 400x300 capture and waits for the wait dialog to close. */
    private static ActivityMainEditor start() throws Exception {
        // The editor reads its source image from this static when it is created, so it must be set
        // before buildActivity.
        Bitmap capture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.BLUE);
        BrushActivity.brushBitmap = capture;
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the asserts read their sizes.
        ActivityMainEditor editor = Robolectric.buildActivity(ActivityMainEditor.class).setup().get();
        // Polls at most 100 times, about 2 s of real time; if no drawable ever appears the loop
        // just ends and the later asserts fail.
        for (int i = 0; i < 100 && editor.mainImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        // The extra 50 ms lets the wait dialog's dismissal and anything it posts run before the
        // test acts.
        idle(50);
        return editor;
    }

    @Test
    public void opensOnTheCapture() throws Exception {
        ActivityMainEditor editor = start();
        assertNotNull(editor.baseBitmap);
        // The base bitmap is scaled to the editor area's width.
        assertEquals(editor.baseBitmap.getWidth(), editor.subEditorLayout.getWidth());
        // With a delta of 4 this checks the 4:3 shape of the 400x300 capture: 4*300 = 1200 =
        // 3*400.
        assertEquals(4 * editor.baseBitmap.getHeight(), 3 * editor.baseBitmap.getWidth(), 4);
        assertTrue(editor.getSupportBar().hiddenByApp);
    }

    /**
     * Down time and event time are both now, and meta state is 0; because the event is dispatched
     * straight to a view, x and y are in that view's own coordinates.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Opens the items panel and taps the first item of the first (Rainbow) page. */
    private static StickerView addFirstItem(ActivityMainEditor editor) {
        editor.findViewById(R.id.relItems).performClick();
        idle(50);
        // Page 0 of the first pager holds the Rainbow grid.
        GridView grid = ((WhiteCategoryFragment) editor.pagerAdapter1.getFragment(0)).gridView;
        // Clicks grid position 0 with id 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(50);
        // A new sticker is appended to mainFrame, so it is the last child and on top.
        return (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
    }

    @Test
    public void resultsWithoutDataAreIgnoredAndACopyTakesTheStickersImage() throws Exception {
        ActivityMainEditor editor = start();
        // Results for 1019 and 1018 with null data must return without throwing.
        editor.onActivityResult(1019, Activity.RESULT_OK, null);
        editor.onActivityResult(1018, Activity.RESULT_OK, null);
        // Set before the 908 result, since the text result builds its sticker from this static.
        ActivityMainEditor.capturedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.onActivityResult(908, Activity.RESULT_OK, new Intent().putExtra("text", "A"));
        StickerView text = (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
        Bitmap replaced = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        text.setMainImageBitmap(replaced);
        text.copyHandle.performClick();
        StickerView copy = (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
        assertNotSame(text, copy);
        // assertSame shows the copy takes the sticker's current bitmap instance and does not
        // rebuild it from the resource id.
        assertSame(replaced, copy.getMainImageBitmap());
    }

    @Test
    public void itemsPanelShowsCategoryTabsAndGrids() throws Exception {
        ActivityMainEditor editor = start();
        editor.findViewById(R.id.relItems).performClick();
        idle(50);
        assertEquals(View.VISIBLE, editor.allItems1Layout.getVisibility());
        // While the panel is open, the item button is hidden.
        assertEquals(View.GONE, editor.itemButton.getVisibility());
        // Four category tabs in the first strip and three in the second.
        assertEquals(4, editor.tabStrip1.tabsContainer.getChildCount());
        assertEquals("Sparkle", ((TextView) editor.tabStrip1.tabsContainer.getChildAt(1)).getText().toString());
        assertEquals(3, editor.tabStrip2.tabsContainer.getChildCount());
        GridView grid = ((WhiteCategoryFragment) editor.pagerAdapter1.getFragment(0)).gridView;
        // The Rainbow page lists every entry of ColorPalette.rainbowItems.
        assertEquals(ColorPalette.rainbowItems.length, grid.getAdapter().getCount());
        // A tab tap turns the pager to that category.
        editor.tabStrip1.tabsContainer.getChildAt(2).performClick();
        idle(50);
        assertEquals(2, editor.viewPager1.getCurrentItem());
        // Page 2 of the first pager is the Love category.
        assertEquals("Love", ((WhiteCategoryFragment) editor.pagerAdapter1.getFragment(2)).categoryName);
    }

    @Test
    public void gridTapAddsCentredSelectedSticker() throws Exception {
        ActivityMainEditor editor = start();
        StickerView sticker = addFirstItem(editor);
        assertEquals(View.GONE, editor.allItems1Layout.getVisibility());
        assertEquals(ColorPalette.rainbowItems[0], sticker.getResId());
        // A new sticker starts with the "white" colour type and is selected, as its border shows.
        assertEquals("white", sticker.getColorType());
        assertTrue(sticker.getBorderVisbilty());
        assertNotNull(sticker.meshView.bitmap);
        int size = sticker.getLayoutParams().width;
        // The sticker is centred with int division: for example, a width of 400 and a size of 100
        // give 200 - 50 = 150. The same width is used on both axes, so the sticker is treated as
        // square.
        assertEquals(editor.subEditorLayout.getWidth() / 2 - size / 2, sticker.getX(), 0.01);
        assertEquals(editor.subEditorLayout.getHeight() / 2 - size / 2, sticker.getY(), 0.01);
        // Selecting a sticker shows the seek bars and hides the main editor controls.
        assertEquals(View.VISIBLE, editor.seekbarLayout.getVisibility());
        assertEquals(View.GONE, editor.editorControlLayout.getVisibility());
    }

    @Test
    public void stickerIsSelectedDraggedRotatedScaledCopiedAndDeleted() throws Exception {
        ActivityMainEditor editor = start();
        StickerView first = addFirstItem(editor);
        StickerView second = addFirstItem(editor);
        // Adding the second sticker deselects the first, so only one border shows at a time.
        assertFalse(first.getBorderVisbilty());
        // A touch selects the first again; a drag moves it by the finger's travel.
        float x = first.getX(), y = first.getY(), c = first.getLayoutParams().width / 2f;
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c, c));
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c + 10, c + 5));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, c + 10, c + 5));
        // At scale 1 the sticker moves by exactly the finger's travel of 10 and 5.
        assertEquals(x + 10, first.getX(), 0.01);
        assertEquals(y + 5, first.getY(), 0.01);
        idle(50);
        // Rotate handle: a quarter turn of the finger around the centre turns the sticker.
        Rect r = new Rect();
        // Handle events use screen coordinates, so the centre comes from the sticker's global
        // rect.
        first.getGlobalVisibleRect(r);
        // The finger starts 100 px right of the centre (0°) and moves to 100 px below it, which is
        // 90° with y pointing down.
        first.rotateHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, r.exactCenterX() + 100, r.exactCenterY()));
        first.rotateHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, r.exactCenterX(), r.exactCenterY() + 100));
        // Adding 360 and taking the remainder maps an equal angle such as -270 to 90 as well.
        assertEquals(90f, (first.getRotation() + 360f) % 360f, 0.01);
        // Zoom handle: dragging it outwards scales the sticker up.
        first.zoomHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        first.zoomHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, first.getWidth(), 0));
        assertTrue(first.getScaleX() > 1.5f);
        // Copy handle adds a bordered copy on top; delete handle removes it.
        int count = editor.mainFrame.getChildCount();
        first.copyHandle.performClick();
        // The copy lands at index count, above every other child.
        StickerView copy = (StickerView) editor.mainFrame.getChildAt(count);
        assertEquals(first.getResId(), copy.getResId());
        assertEquals(first.getX(), copy.getX(), 0.01);
        assertTrue(copy.getBorderVisbilty());
        // The selection moves to the copy.
        assertFalse(first.getBorderVisbilty());
        copy.deleteHandle.performClick();
        // Deleting the copy brings the child count back to what it was before.
        assertEquals(count, editor.mainFrame.getChildCount());
        // A tap on the background deselects and closes the sticker controls.
        second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c, c));
        editor.findViewById(R.id.rel_main_editor).performClick();
        assertFalse(second.getBorderVisbilty());
        assertEquals(View.GONE, editor.seekbarLayout.getVisibility());
    }

    @Test
    public void hueBarPaletteDialogAndReset() throws Exception {
        ActivityMainEditor editor = start();
        StickerView sticker = addFirstItem(editor);
        editor.findViewById(R.id.relItemColor).performClick();
        idle(50);
        assertEquals(View.VISIBLE, editor.colorLayout.getVisibility());
        // setProgress fires the bar's listener at once, switching the sticker to "colored" with
        // hue 120.
        editor.colorSeekBar.setProgress(120);
        assertEquals("colored", sticker.getColorType());
        assertEquals(120, sticker.getHueProg());
        // Palette tap on the third swatch gives the sticker that flat colour.
        float cell = (float) editor.colorPicker.getWidth() / ColorPalette.colors.length;
        // Fails early if the palette has not been laid out yet.
        assertTrue(cell > 0);
        editor.colorPicker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2.5f * cell, 5));
        editor.colorPicker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2.5f * cell, 5));
        int third = Color.parseColor(ColorPalette.colors[2]);
        assertEquals(third, sticker.getColor());
        // A flat palette colour sets the type back to "white", while the hue bar sets "colored".
        assertEquals("white", sticker.getColorType());
        assertEquals(third, editor.currentColor);
        // Reset goes back to the hue colouring at 1.
        editor.findViewById(R.id.cancelIB).performClick();
        assertEquals("colored", sticker.getColorType());
        // Reset sets the sticker's hue and the bar both to 1, not 0.
        assertEquals(1, sticker.getHueProg());
        assertEquals(1, editor.colorSeekBar.getProgress());
        // The colour dialog applies its colour on OK.
        editor.findViewById(R.id.colorItemIb).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("white", sticker.getColorType());
        // OK on the dialog applies the third swatch's colour, the one last picked.
        assertEquals(third, sticker.getColor());
    }

    @Test
    public void opacityBarAndRepeatingNudges() throws Exception {
        ActivityMainEditor editor = start();
        StickerView sticker = addFirstItem(editor);
        editor.findViewById(R.id.relItemOpacity).performClick();
        assertEquals(View.VISIBLE, editor.opacityLayout.getVisibility());
        editor.opacitySeekBar.setProgress(100);
        // The opacity bar writes its progress straight to the sticker's alpha progress.
        assertEquals(100, sticker.getAlphaProg());
        editor.findViewById(R.id.relItemEditor).performClick();
        assertEquals(View.VISIBLE, editor.positionLayout.getVisibility());
        View right = editor.findViewById(R.id.positionRightIB);
        float x = sticker.getX();
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        // ACTION_DOWN moves the sticker 1 px at once.
        assertEquals(x + 1, sticker.getX(), 0.01);
        // Nothing repeats before 200 ms.
        idle(199);
        assertEquals(x + 1, sticker.getX(), 0.01);
        // After the initial 200 ms delay it repeats every 25 ms while held.
        idle(1 + 100);
        assertEquals(x + 6, sticker.getX(), 0.01);
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        idle(300);
        // ACTION_UP stops the repeats: 300 ms more adds nothing.
        assertEquals(x + 6, sticker.getX(), 0.01);
        float y = sticker.getY();
        View up = editor.findViewById(R.id.positionUPIB);
        up.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        up.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        // A quick tap on the up button moves the sticker one step, lowering y by 1.
        assertEquals(y - 1, sticker.getY(), 0.01);
    }

    @Test
    public void saveWritesPngAndOpensShare() throws Exception {
        ActivityMainEditor editor = start();
        StickerView sticker = addFirstItem(editor);
        editor.findViewById(R.id.relSave).performClick();
        // Save first asks for confirmation in a dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = null;
        // Polls up to 200 times of 20 ms of real time, because the share screen starts only once
        // the image is written.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            idle(20);
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(next);
        // The sticker was deselected before the capture, so no border is saved.
        assertFalse(sticker.getBorderVisbilty());
        assertEquals(Item_Share.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        String folder = File.separator + "DCIM" + File.separator + editor.getString(R.string.save_creation) + File.separator;
        // The path is the failure message. The file must sit under DCIM/<save_creation>/ and be
        // named GlitterPhoto_ followed by digits and .png.
        assertTrue(path, path.contains(folder + "GlitterPhoto_") && path.matches(".*GlitterPhoto_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The saved image has the editor area's width, so the saved image is the editor area.
        assertEquals(editor.subEditorLayout.getWidth(), saved.getWidth());
    }

    @Test
    public void backClosesPanelsInOrderThenAsksToLeave() throws Exception {
        ActivityMainEditor editor = start();
        StickerView sticker = addFirstItem(editor);
        editor.findViewById(R.id.relItems).performClick();
        // The first back press only closes the open items panel.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.allItems1Layout.getVisibility());
        assertEquals(View.VISIBLE, editor.itemButton.getVisibility());
        float c = sticker.getLayoutParams().width / 2f;
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c, c));
        // With a sticker selected, back deselects it and hides its seek bars.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.seekbarLayout.getVisibility());
        assertFalse(sticker.getBorderVisbilty());
        editor.itemButton.performClick();
        assertEquals(View.VISIBLE, editor.itemFrame.getVisibility());
        editor.findViewById(R.id.backIB).performClick();
        // The layers frame hides after a slide; 250 ms of idling lets it finish.
        idle(250);
        assertEquals(View.GONE, editor.itemFrame.getVisibility());
        assertFalse(editor.isFinishing());
        // With nothing left open, back asks for confirmation before finishing.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(editor.isFinishing());
    }
}
