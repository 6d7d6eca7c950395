/*
 * Snapshots relMain2 at its current width and height, so it must run after layout has given that
 * view a nonzero size, since a zero dimension makes createBitmap throw.
 */
package brush;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

/**
 * Draws relMain2 into a new ARGB_8888 bitmap kept in the static BrushActivity.brushBitmap,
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
    // Storing the result in a static field makes it available after this activity instance and to
    // any code that reads BrushActivity.brushBitmap.
    BrushActivity.brushBitmap =
        Bitmap.createBitmap(
            activity.relMain2.getWidth(), activity.relMain2.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(BrushActivity.brushBitmap);
    activity.relMain2.draw(canvas);

    // The fallback copies the view's drawing cache, turning the cache on only for the copy and off
    // again afterwards.
    if (BrushActivity.brushBitmap == null) {
      activity.relMain2.setDrawingCacheEnabled(true);
      Bitmap bitmap = Bitmap.createBitmap(activity.relMain2.getDrawingCache());
      activity.relMain2.setDrawingCacheEnabled(false);
      BrushActivity.brushBitmap = bitmap;
    }

    dialog.dismiss();
  }
}
