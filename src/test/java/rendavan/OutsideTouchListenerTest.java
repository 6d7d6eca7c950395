/*
 * Runs OutsideTouchListener under Robolectric against a shown dialog that cancels on outside
 * touches and a hand-laid window frame whose child has the content id. A touch over the content
 * must stay unconsumed with the dialog open, and a touch beside it must close the dialog.
 */
package rendavan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
    private Dialog dialog;
    private FrameLayout window;
    private OutsideTouchListener listener;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        // show() makes isShowing start true, so the outside test can see it turn false.
        dialog.show();
        // a window of 500x500 whose content sits at (16,16)-(216,216); with the screen offset of
        // 40 the content covers (56,56)-(256,256) in touch coordinates
        window = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setId(android.R.id.content);
        window.addView(content);
        // Both frames are laid out by hand because neither is attached to a window, so no layout
        // pass would give them bounds.
        window.layout(0, 0, 500, 500);
        content.layout(16, 16, 216, 216);
        listener = new OutsideTouchListener(dialog, new Rect(40, 40, 540, 540));
        window.setOnTouchListener(listener);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void touchInsideIsLeftToTheView() {
        // The point (100,100) lies within (56,56)-(256,256), so onTouch is expected to return
        // false.
        assertFalse(listener.onTouch(window, touch(MotionEvent.ACTION_UP, 100, 100)));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void upOutsideClosesTheDialog() {
        // The point (30,30) is below 56 on both axes, so it falls outside the content.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 30));
        // the UP reached the dialog as ACTION_OUTSIDE, which cancels it
        assertFalse(dialog.isShowing());
    }
}
