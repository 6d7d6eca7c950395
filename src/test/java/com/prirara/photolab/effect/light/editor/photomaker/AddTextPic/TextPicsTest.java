/*
 * Drives the TextPics text editor screen under Robolectric, using the extras the main editor
 * sends. It covers the input field and its sliders, the font grid, the colour swatch lists, the
 * HSV colour dialogs, the shadow size buttons and the square text panel. It also covers the done
 * and back paths, which return extras and a captured bitmap through
 * ActivityMainEditor.capturedBitmap. Helpers start the activity, idle the main looper for 100 ms
 * after each action so that posted work runs, and find RecyclerViews in the decor view to tap rows
 * the way a finger would.
 */
package com.prirara.photolab.effect.light.editor.photomaker.AddTextPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class TextPicsTest {

    // the extras ActivityMainEditor's relText sends, with its field defaults
    private static Bundle editorExtras() {
        Bundle b = new Bundle();
        b.putFloat("X", 10f);
        b.putFloat("Y", 20f);
        b.putString("text", "");
        b.putString("fontName", "fashion_2.otf");
        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);
        b.putInt("shadowColor", 0xff000000);
        b.putInt("shadowProg", 0);
        b.putString("bgDrawable", "0");
        b.putInt("bgColor", 0xff000000);
        b.putInt("bgAlpha", 0);
        b.putFloat("rotation", 0f);
        b.putString("view", "tattoo");
        return b;
    }

    /**
     * The intent targets TextPics explicitly, and the 100 ms idle lets work posted during setup
     * run before any assertion.
     */
    private static TextPics start(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextPics.class).putExtras(extras);
        TextPics pics = Robolectric.buildActivity(TextPics.class, intent).setup().get();
        idle();
        return pics;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Searches the view tree depth first. With a null adapter it returns the first RecyclerView
     * whose adapter is not a ColorAdapter; otherwise only the RecyclerView holding that very
     * adapter matches.
     */
    private static RecyclerView list(View v, Object adapter) {
        if (v instanceof RecyclerView && (adapter == null ? !(((RecyclerView) v).getAdapter() instanceof app.editor.ui.ColorAdapter)
                : ((RecyclerView) v).getAdapter() == adapter)) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }

    // a finger tap on the row at position, as the RecyclerView receives it
    private static void tapRow(TextPics pics, Object adapter, int position) {
        RecyclerView rv = list(pics.getWindow().getDecorView(), adapter);
        // The row must be laid out, or findViewByPosition returns null.
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The row's left and top are relative to the RecyclerView, so this is the row's centre in
        // the coordinates the event is dispatched in.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends a down and an up at the same point, 20 ms apart, to the RecyclerView itself rather
        // than clicking the row view.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The latest dialog is the one the click opened, cast to AlertDialog for access to its
     * buttons.
     */
    private static AlertDialog openDialog(View button) {
        button.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    private static SeekBar bar(AlertDialog d, int id) {
        return (SeekBar) d.findViewById(id);
    }

    @Test
    public void typingTogglesHintAndBarsChangeTheText() {
        TextPics pics = start(editorExtras());
        pics.inputEdit.setText("Hi");
        assertEquals(View.GONE, pics.messageView.getVisibility());
        pics.inputEdit.setText("");
        assertEquals(View.VISIBLE, pics.messageView.getVisibility());
        // Progress 50 gives an alpha of 0.5, while textAlpha keeps the raw 50.
        pics.alphaSeekBar.setProgress(50);
        assertEquals(0.5f, pics.inputEdit.getAlpha(), 0.001f);
        assertEquals(50, pics.textAlpha);
        pics.textSizeSeekBar.setProgress(30);
        // The text size slider's progress is in sp, so 30 becomes 30 times scaledDensity in
        // pixels.
        assertEquals(30f * pics.getResources().getDisplayMetrics().scaledDensity, pics.inputEdit.getTextSize(), 0.01f);
    }

    @Test
    public void fontRowSetsTypefaceAndHighlightsRow() {
        TextPics pics = start(editorExtras());
        pics.fontButton.performClick();
        idle();
        assertEquals(View.VISIBLE, pics.stylePanel.getVisibility());
        // Before any tap, the first font is selected.
        assertEquals(0, pics.fontAdapter1.selectedPosition);
        TextView row0 = pics.styleGrid.getChildAt(0).findViewById(R.id.itemName);
        TextView row2 = pics.styleGrid.getChildAt(2).findViewById(R.id.itemName);
        // Each row previews its own font, so rows 0 and 2 differ in typeface.
        assertNotEquals(row0.getTypeface(), row2.getTypeface());
        android.graphics.Typeface before = pics.inputEdit.getTypeface();
        pics.styleGrid.performItemClick(pics.styleGrid.getChildAt(2), 2, 0);
        idle();
        assertEquals("font3.ttf", pics.fontName);
        assertEquals(2, pics.fontAdapter1.selectedPosition);
        row2 = pics.styleGrid.getChildAt(2).findViewById(R.id.itemName);
        // The chosen row is redrawn in the colorUIChanger colour, and the input takes the new
        // typeface.
        assertEquals(pics.getColor(R.color.colorUIChanger), row2.getCurrentTextColor());
        assertNotEquals(before, pics.inputEdit.getTypeface());
    }

    @Test
    public void rowTapsSetStyleBackgroundShadowAndTextColour() {
        TextPics pics = start(editorExtras());
        String[] codes = ColorPalette.colorCodes;
        pics.backgroundButton.performClick();
        idle();
        // With a null adapter this taps the background style list. Its first row is the app_square
        // tile, shown at opacity 100.
        tapRow(pics, null, 0);
        assertEquals("app_square", pics.bgDrawable);
        assertNotNull(((BitmapDrawable) pics.backgroundImage.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, pics.backgroundImage.getVisibility());
        assertEquals(100, pics.opacitySeekBar.getProgress());
        tapRow(pics, pics.colorsAdapter, 2);
        assertEquals(Color.parseColor(codes[2]), pics.bgColor);
        // A colour swatch replaces the tile, resetting bgDrawable to "0".
        assertEquals("0", pics.bgDrawable);
        assertEquals(2, pics.colorsAdapter.selectedPosition);

        pics.shadowButton.performClick();
        idle();
        tapRow(pics, pics.pickerColorAdapter, 3);
        // The shadow list sets the input's shadow colour to the tapped palette entry.
        assertEquals(Color.parseColor(codes[3]), pics.inputEdit.getShadowColor());
        assertEquals(3, pics.pickerColorAdapter.selectedPosition);

        pics.colorButton.performClick();
        idle();
        tapRow(pics, pics.moreColorAdapter, 4);
        // The text colour list sets both the input's colour and textColor.
        assertEquals(Color.parseColor(codes[4]), pics.inputEdit.getCurrentTextColor());
        assertEquals(Color.parseColor(codes[4]), pics.textColor);
        assertEquals(4, pics.moreColorAdapter.selectedPosition);
    }

    @Test
    public void colourDialogsApplyOnOkKeepOnCancelAndShadowSizeSteps() {
        TextPics pics = start(editorExtras());
        AlertDialog d = openDialog(pics.findViewById(R.id.txtColor));
        // seeded with the current white text: no saturation, full brightness
        assertEquals(0, bar(d, R.id.pickerSaturation).getProgress());
        assertEquals(100, bar(d, R.id.pickerValue).getProgress());
        bar(d, R.id.pickerHue).setProgress(240);
        bar(d, R.id.pickerSaturation).setProgress(100);
        // Hue 240 at full saturation and value is pure blue, and the swatch selection reads -1
        // afterwards.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, pics.inputEdit.getCurrentTextColor());
        assertEquals(-1, pics.moreColorAdapter.selectedPosition);

        d = openDialog(pics.findViewById(R.id.btnColorPicker));
        bar(d, R.id.pickerValue).setProgress(100);
        press(d, AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the shadow colour at the black it started with.
        assertEquals(0xff000000, pics.shadowColor);

        d = openDialog(pics.findViewById(R.id.colors1));
        bar(d, R.id.pickerValue).setProgress(100);
        // Seeded from black, value 100 with saturation 0 gives white, and the opacity jumps to
        // 100.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, pics.bgColor);
        assertEquals(100, pics.opacitySeekBar.getProgress());
        // noColor clears the colour and alpha to 0 and hides the background image.
        pics.findViewById(R.id.noColor).performClick();
        assertEquals(0, pics.bgColor);
        assertEquals(0, pics.bgAlpha);
        assertEquals(View.GONE, pics.backgroundImage.getVisibility());

        pics.sizePlusButton.performClick();
        pics.sizePlusButton.performClick();
        pics.sizeMinusButton.performClick();
        // Two steps up and one down leave shadowSize at 2, and the radius in pixels follows it.
        assertEquals(2, pics.shadowSize);
        assertEquals(2f, pics.inputEdit.getShadowRadius(), 0.01f);
    }

    @Test
    public void newTextShadowsInItsKeptColourOnASquarePanel() {
        // Without extras, the activity starts from its own defaults.
        TextPics pics = Robolectric.buildActivity(TextPics.class).setup().get();
        idle();
        // The edit panel is a square whose side is the text panel's shorter side minus dimen_s23.
        int side = Math.min(pics.enterTextPanel.getWidth(), pics.enterTextPanel.getHeight())
                - (int) pics.getResources().getDimension(R.dimen.dimen_s23);
        assertEquals(side, pics.editNamePanel.getWidth());
        assertEquals(side, pics.editNamePanel.getHeight());
        pics.shadowSizeSeekBar.setProgress(8);
        // The shadow slider draws with the kept shadowColor, not a new one.
        assertEquals(pics.shadowColor, pics.inputEdit.getShadowColor());
    }

    @Test
    public void doneWithOnlySpacesToastsAndStays() {
        TextPics pics = start(editorExtras());
        // Spaces alone count as empty: done shows the sometxt toast and stays, while back still
        // finishes.
        pics.inputEdit.setText("   ");
        pics.doneButton.performClick();
        idle();
        assertEquals(pics.getString(R.string.sometxt), ShadowToast.getTextOfLatestToast());
        assertFalse(pics.isFinishing());
        pics.onBackPressed();
        assertTrue(pics.isFinishing());
    }

    @Test
    public void doneWithTextCapturesAndReturnsExtras() throws Exception {
        // Cleared so that the check below sees a bitmap made by this run.
        ActivityMainEditor.capturedBitmap = null;
        TextPics pics = start(editorExtras());
        pics.inputEdit.setText(" Hello\nworld ");
        pics.doneButton.performClick();
        // Real time passes between idles, up to about 2 s over 100 rounds of 20 ms, so the capture
        // can complete before the result is checked.
        for (int i = 0; i < 100 && !pics.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(pics.isFinishing());
        assertNotNull(ActivityMainEditor.capturedBitmap);
        // The captured bitmap is as wide as the edit panel.
        assertEquals(pics.editNamePanel.getWidth(), ActivityMainEditor.capturedBitmap.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        Bundle out = shadowOf(pics).getResultIntent().getExtras();
        // " Hello\nworld " comes back trimmed, with the line break turned into a space.
        assertEquals("Hello world", out.getString("text"));
        assertEquals("fashion_2.otf", out.getString("fontName"));
        assertEquals(Color.WHITE, out.getInt("tColor"));
        // The other extras pass through unchanged.
        assertEquals(10f, out.getFloat("X"), 0f);
    }

    @Test
    public void reopenedTextRestoresFontSwatchesAndTile() {
        Bundle b = editorExtras();
        b.putString("text", "Again");
        b.putString("fontName", "font2.ttf");
        b.putInt("tColor", Color.parseColor(ColorPalette.colorCodes[3]));
        b.putString("bgDrawable", "app_square");
        b.putInt("bgAlpha", 128);
        TextPics pics = start(b);
        // Reopening with saved extras restores the text and selects font2.ttf as row 1 and colour
        // entry 3 as row 3. The tile's saved alpha of 128 shows as 128/255, about 0.502.
        assertEquals("Again", pics.inputEdit.getText().toString());
        assertEquals(1, pics.fontAdapter1.selectedPosition);
        assertEquals(3, pics.moreColorAdapter.selectedPosition);
        assertEquals(1, pics.colorsAdapter.selectedPosition);
        assertEquals(View.VISIBLE, pics.backgroundImage.getVisibility());
        assertEquals(128 / 255f, pics.backgroundImage.getAlpha(), 0.001f);
    }
}
