/*
 * Turns slider progress into a pen size that shrinks as progress grows: mSizeMax + minStartValue -
 * progress*sizeStep.
 */
package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class BrushSizeListener implements ValueListener {

  public final BrushActivity activity;

  public BrushSizeListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Number value) {
    int progress = value.intValue();
    // Progress at the minimum leaves the size unchanged; for example, mSizeMax 40, minimum 0, step
    // 2 and progress 5 give a size of 30.
    if (progress != activity.brushSizeSeekbar.minStartValue) {
      activity.myDrawView.setPenBrushSize(activity.mSizeMax + activity.brushSizeSeekbar.minStartValue - progress * activity.sizeStep);
    }
  }
}
