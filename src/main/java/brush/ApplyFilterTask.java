/*
 * Replaces the activity's bitmap with the image at path, scaled to the activity's screen width and
 * content height, then dismisses the progress dialog.
 */
package brush;

import android.app.ProgressDialog;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

import utils.ImageProcessor;

public class ApplyFilterTask implements Runnable {

  public final BrushActivity activity;
  public final String path;
  public final ProgressDialog dialog;

  public ApplyFilterTask(BrushActivity activity, String path, ProgressDialog dialog) {
    this.activity = activity;
    this.path = path;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // If loading fails, bitmap is left unchanged. If scaling fails, it holds the unscaled
    // image.
    try {
      activity.bitmap = ImageProcessor.loadBitmap(path, activity);
      activity.bitmap =
          ImageProcessor.scaleBitmap(
              activity.bitmap, activity.mScreenWidthPixels, activity.mContentHeight);
    } catch (Error | Exception e) {
      e.printStackTrace();
    }

    // The dialog is dismissed on both success and failure, so it never stays open.
    dialog.dismiss();
  }
}
