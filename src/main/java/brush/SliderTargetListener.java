package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class SliderTargetListener implements ValueListener {

  public final BrushActivity activity;

  public SliderTargetListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Number progress) {
    // Indices 0 to 4 are checked in order, and only the first selected tool takes the value. If
    // none is selected, the value is dropped.
    if (activity.selectedTools[0]) activity.firstSliderValue = progress.intValue();
    else if (activity.selectedTools[1]) activity.secondSliderValue = progress.intValue();
    else if (activity.selectedTools[2]) activity.thirdSliderValue = progress.intValue();
    else if (activity.selectedTools[3]) activity.fourthSliderValue = progress.intValue();
    else if (activity.selectedTools[4]) activity.fifthSliderValue = progress.intValue();
  }
}
