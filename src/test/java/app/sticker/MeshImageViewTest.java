/*
 * Robolectric tests drive the editor through its erase item. Each test opens the editor on a blue
 * 300x300 brush bitmap and adds a red 40x40 text sticker through the text screen's result. It then
 * toggles edit mode, drags on the sticker's mesh view and checks pixels, undo and redo, and mesh
 * points. The sticker is taken as mainFrame's last child, so the tests rely on the editor adding
 * it last.
 */
package app.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Erase and adjust mode of a sticker in the editor, with undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class MeshImageViewTest {

    /**
     * Set by openWithSticker so tests can reach the editor's views.
     */
    private ActivityMainEditor editor;

    /** Opens the editor on a captured photo and adds a red text sticker (the 908 result). */
    private StickerView openWithSticker() throws InterruptedException {
        BrushActivity.brushBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        BrushActivity.brushBitmap.eraseColor(Color.BLUE);
        editor = Robolectric.buildActivity(ActivityMainEditor.class).setup().get();
        // Gives the main image up to 200 rounds of a 10 ms sleep plus a looper idle to get a
        // drawable. The loop stops early once one is set and does not fail if none arrives.
        for (int i = 0; i < 200 && editor.mainImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.findViewById(R.id.relText).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        // capturedBitmap is set before the result is delivered, so it is in place when the editor
        // handles that result; the red pixels checked later come from it.
        ActivityMainEditor.capturedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ActivityMainEditor.capturedBitmap.eraseColor(Color.RED);
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("text", "A"));
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void frame(View view) {
        // Draws the view once onto a throwaway bitmap of its own size. It is used after undo and
        // redo, before pixels are read back.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void eraseItemZoomsIntoEditModeAndBack() throws Exception {
        StickerView sticker = openWithSticker();
        editor.findViewById(R.id.relItemErase).performClick();
        assertTrue(sticker.getEditStickerMode());
        assertTrue(sticker.getCheckMode());
        assertEquals(View.VISIBLE, editor.eraseButton.getVisibility());
        // Entering the mode zooms the sub-editor layout in; leaving it below restores scale 1
        // exactly.
        assertTrue(editor.subEditorLayout.getScaleX() > 1f);

        editor.findViewById(R.id.relItemErase).performClick();
        assertFalse(sticker.getEditStickerMode());
        assertEquals(0, sticker.meshView.eraseState);
        assertEquals(View.GONE, editor.eraseButton.getVisibility());
        assertEquals(1f, editor.subEditorLayout.getScaleX(), 0f);
    }

    @Test
    public void eraseDragClearsPixelsAndUndoRedoReplayIt() throws Exception {
        StickerView sticker = openWithSticker();
        MeshImageView mesh = sticker.meshView;
        editor.findViewById(R.id.relItemErase).performClick();
        // The first click on eraseButton switches from adjust to erase: eraseState 2, check mode
        // off, label "Adjust", erase controls shown and a crop bitmap ready.
        editor.eraseButton.performClick();
        assertEquals(2, mesh.eraseState);
        assertFalse(sticker.getCheckMode());
        assertEquals("Adjust", editor.eraseButton.getText().toString());
        assertEquals(View.VISIBLE, editor.eraseLayout.getVisibility());
        assertNotNull(mesh.cropUserImage);

        editor.eraseSeekBar.setProgress(40);
        float[] rect = mesh.meshRect;
        // meshRect holds x,y pairs, so the first and last pairs are opposite corners and their
        // mean is the centre. For example, corners (10,20) and (50,60) give (30,40).
        float cx = (rect[0] + rect[rect.length - 2]) / 2;
        float cy = (rect[1] + rect[rect.length - 1]) / 2;
        touch(mesh, MotionEvent.ACTION_DOWN, cx, cy);
        // A half-pixel move is enough for the stroke the test checks at the bitmap centre.
        touch(mesh, MotionEvent.ACTION_MOVE, cx + 0.5f, cy);
        touch(mesh, MotionEvent.ACTION_UP, cx + 0.5f, cy);
        Bitmap bitmap = mesh.bitmap;
        int mx = bitmap.getWidth() / 2;
        int my = bitmap.getHeight() / 2;
        // Pixel value 0 is fully transparent, so the centre was cleared.
        assertEquals(0, bitmap.getPixel(mx, my));

        // The same bitmap object is read after undo and after redo. The pixel changing inside it
        // shows the replay draws into that bitmap rather than swapping it out.
        editor.undoEraseButton.performClick();
        frame(mesh);
        assertEquals(Color.RED, bitmap.getPixel(mx, my));
        editor.redoEraseButton.performClick();
        frame(mesh);
        assertEquals(0, bitmap.getPixel(mx, my));

        // btn1s again: back to adjust.
        editor.eraseButton.performClick();
        assertTrue(sticker.getCheckMode());
        assertEquals("Erase", editor.eraseButton.getText().toString());
        assertEquals(View.GONE, editor.eraseLayout.getVisibility());
    }

    @Test
    public void anchorDragWarpsMeshAndEraseModeBakesIt() throws Exception {
        StickerView sticker = openWithSticker();
        MeshImageView mesh = sticker.meshView;
        editor.findViewById(R.id.relItemErase).performClick();
        // The middle one of the 5x5 anchors.
        int anchor = mesh.anchorIndices[24];
        // meshPoints stores x then y, so anchor + 1 is the y of the same point.
        float ax = mesh.meshPoints[anchor];
        float ay = mesh.meshPoints[anchor + 1];
        // The first point is saved to show that the drag moved only the chosen anchor.
        float[] corner = {mesh.meshPoints[0], mesh.meshPoints[1]};
        touch(mesh, MotionEvent.ACTION_DOWN, ax, ay);
        touch(mesh, MotionEvent.ACTION_MOVE, ax + 2, ay + 1);
        touch(mesh, MotionEvent.ACTION_UP, ax + 2, ay + 1);
        assertEquals(ax + 2, mesh.meshPoints[anchor], 1e-4f);
        assertEquals(ay + 1, mesh.meshPoints[anchor + 1], 1e-4f);
        assertArrayEquals(corner, new float[]{mesh.meshPoints[0], mesh.meshPoints[1]}, 0f);
        // An anchor drag turns cropping on.
        assertTrue(mesh.cropEnabled);

        // Erase mode crops the bitmap through the warped mesh; adjust again starts from a flat grid.
        Bitmap before = mesh.bitmap;
        editor.eraseButton.performClick();
        // Switching to erase swaps in a new bitmap cropped through the warped mesh.
        assertNotEquals(before, mesh.bitmap);
        editor.eraseButton.performClick();
        // Back in adjust mode, every point is flat on meshRect again and cropping is off.
        assertArrayEquals(mesh.meshRect, mesh.meshPoints, 0f);
        assertFalse(mesh.cropEnabled);
    }
}
