/*
 * Swallows every touch on the view it is attached to by returning true, and ignores the activity
 * argument.
 */
package brush;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class ConsumeTouchListener implements View.OnTouchListener {

  public ConsumeTouchListener(BrushActivity activity) {}

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
