/*
 * Routes one shared slider to the adjustment selected in mFlitterSelect, checking brightness,
 * contrast, saturation, warmth and blur in that order, then reapplies the adjustments.
 */
package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class SliderTargetListener implements ValueListener {

  public final BrushActivity activity;

  public SliderTargetListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Number progress) {
    // Only the first true flag is used; if none is set, no value changes, but applyAdjustments
    // still runs.
    if (activity.mFlitterSelect[0]) activity.mBrightness = progress.intValue();
    else if (activity.mFlitterSelect[1]) activity.mContrast = progress.intValue();
    else if (activity.mFlitterSelect[2]) activity.mSaturationDefault = progress.intValue();
    else if (activity.mFlitterSelect[3]) activity.mWarmth = progress.intValue();
    else if (activity.mFlitterSelect[4]) activity.mBlur = progress.intValue();
    activity.applyAdjustments();
  }
}
