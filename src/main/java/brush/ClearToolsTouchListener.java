/*
 * On a touch, puts the draw view in mode 3, hides the bottom bar and the brush, erase and editor
 * panels, and resets the bottom buttons with setBtnBottom(0).
 */
package brush;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class ClearToolsTouchListener implements View.OnTouchListener {

  public final BrushActivity activity;

  public ClearToolsTouchListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.myDrawView.mode = 3;
    activity.relBottom.setVisibility(View.GONE);
    activity.linBrush.setVisibility(View.GONE);
    activity.linErase.setVisibility(View.GONE);
    activity.linEditor.setVisibility(View.GONE);
    activity.setBtnBottom(0);

    // Returning true consumes each event of the gesture, so the reset runs again on every move and
    // up.
    return true;
  }
}
