package brush;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

/**
 * Draws imageContainer into a new ARGB_8888 bitmap kept in the static BrushActivity.resultBitmap,
 * then dismisses the dialog so its dismiss listener can continue.
 */
public class BitmapCaptureTask implements Runnable {

  public final BrushActivity activity;
  public final ProgressDialog dialog;

  public BitmapCaptureTask(BrushActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // createBitmap throws when the width or height is zero, so the container must already be laid
    // out.
    BrushActivity.resultBitmap =
        Bitmap.createBitmap(
            activity.imageContainer.getWidth(), activity.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(BrushActivity.resultBitmap);
    activity.imageContainer.draw(canvas);

    if (BrushActivity.resultBitmap == null) {
      activity.imageContainer.setDrawingCacheEnabled(true);
      Bitmap bitmap = Bitmap.createBitmap(activity.imageContainer.getDrawingCache());
      activity.imageContainer.setDrawingCacheEnabled(false);
      BrushActivity.resultBitmap = bitmap;
    }

    dialog.dismiss();
  }
}
