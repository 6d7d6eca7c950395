package com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

import java.time.Duration;

import app.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainEditorTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the editor on a 400x300 capture and waits for the wait dialog to close. */
    private static ActivityMainEditor start() throws Exception {
        Bitmap capture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.BLUE);
        BrushActivity.brushBitmap = capture;
        ActivityMainEditor editor = Robolectric.buildActivity(ActivityMainEditor.class).setup().get();
        for (int i = 0; i < 100 && editor.mainImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        idle(50);
        return editor;
    }

    @Test
    public void opensOnTheCapture() throws Exception {
        ActivityMainEditor editor = start();
        assertNotNull(editor.baseBitmap);
        assertEquals(editor.baseBitmap.getWidth(), editor.subEditorLayout.getWidth());
        assertEquals(4 * editor.baseBitmap.getHeight(), 3 * editor.baseBitmap.getWidth(), 4);
        assertTrue(editor.getSupportBar().hiddenByApp);
    }
}
