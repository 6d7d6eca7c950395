/*
 * Hides the editor's item panel on any touch and returns false, so the touched view still handles
 * the event itself.
 */
package app.editor.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

public class EditorTouchListener implements View.OnTouchListener {
    public final ActivityMainEditor editor;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.editor.hideItemPanel();
        return false;
    }

    public EditorTouchListener(ActivityMainEditor activityMainEditor) {
        this.editor = activityMainEditor;
    }
}
