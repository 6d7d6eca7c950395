/*
 * Passes slider progress to the draw view as the eraser size, truncated by intValue, so the eraser
 * grows as progress grows.
 */
package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class EraseSizeListener implements ValueListener {

  public final BrushActivity activity;

  public EraseSizeListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Number progress) {
    activity.myDrawView.setBrushSizeErase(progress.intValue());
  }
}
