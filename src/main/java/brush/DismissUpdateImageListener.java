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
    // Nothing is updated when no bitmap was loaded.
    if (activity.sourceBitmap != null) {
      // Posted so the resize and redraw run on the view's thread.
      activity.imageContainer.post(
          new Runnable() {
            @Override
            public void run() {

              // The container takes the bitmap's pixel size before layout is requested.
              activity.imageContainer.getLayoutParams().width = activity.sourceBitmap.getWidth();
              activity.imageContainer.getLayoutParams().height = activity.sourceBitmap.getHeight();

              activity.imageContainer.postInvalidate();
              activity.imageContainer.requestLayout();
              activity.applyEffect("a", 3);
              activity.previewImage.setImageBitmap(activity.sourceBitmap);
            }
          });
    }
  }
}
