/*
 * Sets the draw view's opacity from a slider value on a 0–255 scale by dividing by 255, so 128
 * gives about 0.502.
 */
package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class AlphaListener implements ValueListener {

  public final BrushActivity activity;

  public AlphaListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Number value) {
    int alpha = value.intValue();
    activity.myDrawView.setAlpha(alpha / 255.0f);
  }
}
