/*
 * A BrushListener with no behaviour that does not keep the activity argument.
 */
package brush;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class EmptyListener implements BrushListener {
  public EmptyListener(BrushActivity activity) {}
}
