/*
 * Performs the same steps as ClearToolsTouchListener: it sets the draw view to mode 3, hides the
 * four panels and calls setBtnBottom(0).
 */
package brush;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class ClearToolsTouchListenerAlt implements View.OnTouchListener {

  public final BrushActivity activity;

  public ClearToolsTouchListenerAlt(BrushActivity activity) {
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

    // Consuming the touch keeps views beneath from receiving it, and the reset repeats on each
    // event of the gesture.
    return true;
  }
}
