/*
 * A single Robolectric test walks the editor's layers panel through its empty state, its close
 * button, the list of stickers with the topmost first, a per-row lock and the lock-all toggle.
 * Stickers are added through the real text-screen round trip: the test clicks relText, takes the
 * started intent and feeds a result back with receiveResult. Locks are checked twice: through the
 * fragment's lockStatus string and through dragX, which measures how far a view moves under a 10
 * px drag.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sticker.StickerView;

/** The editor's layers panel: the list, the lock toggles and lock-all. */
@RunWith(RobolectricTestRunner.class)
public class LayersFragmentTest {

    /**
     * Set by the test before addSticker uses it.
     */
    private ActivityMainEditor editor;

    private static void idle() {
        // Runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a sticker as the text screen's result (908) does. */
    private StickerView addSticker() {
        editor.findViewById(R.id.relText).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        // Set before the result is delivered, because the text result handling uses it to make the
        // sticker.
        ActivityMainEditor.capturedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("text", "A"));
        idle();
        // The new sticker is the last child of mainFrame.
        return (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
    }

    /**
     * Sends a 10 px drag to the right and returns the view's change in x; a locked sticker gives
     * 0.
     */
    private static float dragX(View view) {
        float x = view.getX();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 2, 0));
        return view.getX() - x;
    }

    @Test
    public void layersListLocksStickers() throws Exception {
        // Must be set before the activity is built, as the editor reads it on creation.
        BrushActivity.brushBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(ActivityMainEditor.class).setup().get();
        // Polls up to 200 times, sleeping 10 ms each, until the image is shown.
        for (int i = 0; i < 200 && editor.mainImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        LayersFragment layers = editor.itemFragment;

        // No stickers: the panel shows its empty text; its close button slides it out.
        editor.itemButton.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.itemFrame.getVisibility());
        assertEquals(View.VISIBLE, layers.emptyView.getVisibility());
        layers.getView().findViewById(R.id.layersClose).performClick();
        // The close is animated, so the clock is moved 250 ms for the slide to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, editor.itemFrame.getVisibility());
        assertEquals(View.VISIBLE, editor.itemButton.getVisibility());

        StickerView lower = addSticker();
        StickerView upper = addSticker();
        editor.itemButton.performClick();
        idle();
        assertEquals(View.GONE, layers.emptyView.getVisibility());
        assertEquals(2, layers.layerItems.size());
        // Row 0 is the sticker added last, so the list runs from top to bottom.
        assertSame(upper, layers.layerItems.get(0).second);
        // With nothing locked, the status is "UnLock_All".
        assertEquals("UnLock_All", layers.lockStatus);

        // The top row's lock: that sticker no longer moves, the other still does.
        layers.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layerLock).performClick();
        assertFalse(upper.editable);
        assertEquals("LOCKED", upper.getLockUnlockStatus());
        // One locked row among unlocked ones gives "Lock_Mixed".
        assertEquals("Lock_Mixed", layers.lockStatus);
        assertEquals(0f, dragX(upper), 0f);
        assertTrue(dragX(lower) > 0f);

        layers.lockAllIcon.performClick();
        assertEquals("Lock_All", layers.lockStatus);
        assertFalse(lower.editable);
        assertEquals(0f, dragX(lower), 0f);
        // A second tap unlocks every sticker, including the one locked from its row.
        layers.lockAllIcon.performClick();
        assertEquals("UnLock_All", layers.lockStatus);
        assertTrue(upper.editable && lower.editable);
    }
}
