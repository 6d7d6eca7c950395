/*
 * After the loading dialog closes, resizes relMain2 to the loaded bitmap and shows that bitmap.
 * Nothing happens when loading left bitmap null.
 */
package brush;

import android.content.DialogInterface;

import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

public class DismissUpdateImageListener implements DialogInterface.OnDismissListener {

  public final BrushActivity activity;

  public DismissUpdateImageListener(BrushActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (activity.bitmap != null) {
      // Posting runs the work later from relMain2's message queue, after the dismissal has
      // finished.
      activity.relMain2.post(
          new Runnable() {
            @Override
            public void run() {

              // The layout size is set in pixels to match the bitmap, so a 1080×720 bitmap makes
              // relMain2 1080×720. requestLayout then applies the new size.
              activity.relMain2.getLayoutParams().width = activity.bitmap.getWidth();
              activity.relMain2.getLayoutParams().height = activity.bitmap.getHeight();

              activity.relMain2.postInvalidate();
              activity.relMain2.requestLayout();
              activity.loadBrushBitmaps("a", 3);
              activity.userBitmapImage1.setImageBitmap(activity.bitmap);
            }
          });
    }
  }
}
