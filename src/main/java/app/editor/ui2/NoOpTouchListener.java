/*
 * Consumes every touch by returning true, so the view it is set on never gets its own touch
 * handling.
 */
package app.editor.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

public class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public NoOpTouchListener(ActivityMainEditor activityMainEditor) {
    }
}
