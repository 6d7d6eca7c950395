package brush;

import android.view.MotionEvent;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class ClearToolsTouchListenerAlt implements View.OnTouchListener {

  public final BrushActivity activity;

  public ClearToolsTouchListenerAlt(BrushActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts the same as ClearToolsTouchListener. Every action of the gesture hides the four panels
   * again and reselects tool 0.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.brushView.mode = 3;
    activity.firstToolPanel.setVisibility(View.GONE);
    activity.secondToolPanel.setVisibility(View.GONE);
    activity.thirdToolPanel.setVisibility(View.GONE);
    activity.fourthToolPanel.setVisibility(View.GONE);
    activity.selectTool(0);

    return true;
  }
}
