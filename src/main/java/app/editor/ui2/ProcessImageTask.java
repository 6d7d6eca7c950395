/*
 * Scales BrushActivity.brushBitmap with ImageProcessor.scaleBitmap to the editor's screenWidth and
 * bottomHeight, truncated to int, and stores the result as the editor's baseBitmap. On any Error
 * or Exception the old baseBitmap stays and the failure is logged.
 */
package app.editor.ui2;

import android.app.ProgressDialog;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;

import utils.ImageProcessor;

public class ProcessImageTask implements Runnable {
    public final ActivityMainEditor editor;
    public final ProgressDialog dialog;

    public ProcessImageTask(ActivityMainEditor activityMainEditor, ProgressDialog progressDialog) {
        this.editor = activityMainEditor;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            this.editor.baseBitmap = ImageProcessor.scaleBitmap(BrushActivity.brushBitmap, (int) this.editor.screenWidth, (int) this.editor.bottomHeight);
        } catch (Error | Exception e) {
            try {
                e.printStackTrace();
            } catch (Error | Exception e2) {
                e2.printStackTrace();
            }
        }
        // The dialog is dismissed whether or not scaling succeeded.
        this.dialog.dismiss();
    }
}
