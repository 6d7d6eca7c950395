/*
 * When its dialog is dismissed, opens ActivityMainEditor from the brush activity. This happens on
 * every dismissal, whatever closed the dialog, and the brush activity is not finished, so it stays
 * in the back stack.
 */
package brush;

import android.content.DialogInterface;
import android.content.Intent;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class DismissStartEditorListener implements DialogInterface.OnDismissListener {

  public final BrushActivity activity;

  public DismissStartEditorListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Intent intent = new Intent(activity, ActivityMainEditor.class);
    activity.startActivity(intent);
  }
}
