/*
 * Captures the edit panel as a Bitmap into the static ActivityMainEditor.capturedBitmap, then
 * dismisses the progress dialog it was given. It first copies the view's drawing cache. If the
 * field is still null after that, it renders the panel onto a new ARGB_8888 bitmap of the panel's
 * size. Errors and exceptions are only printed, so readers of capturedBitmap must check it for
 * null.
 */
package app.editor.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;
import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

public class BitmapCaptureTask implements Runnable {
    public final TextPics pics;
    public final ProgressDialog dialog;

    public BitmapCaptureTask(TextPics pics, ProgressDialog dialog) {
        this.pics = pics;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        try {
            // The drawing cache is enabled only around the read and disabled right after.
            pics.editNamePanel.setDrawingCacheEnabled(true);
            ActivityMainEditor.capturedBitmap = Bitmap
                    .createBitmap(pics.editNamePanel.getDrawingCache());
            pics.editNamePanel.setDrawingCacheEnabled(false);

        } catch (Error e) {
            try {
                e.printStackTrace();
            } catch (Error | Exception er) {
                try {
                    er.printStackTrace();
                } catch (Error | Exception erro) {
                    erro.printStackTrace();
                }
            }
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Error | Exception exce) {
                try {
                    exce.printStackTrace();
                } catch (Error | Exception erro) {
                    erro.printStackTrace();
                }
            }
        }
        // Fall back to drawing the panel onto a fresh bitmap
        if (ActivityMainEditor.capturedBitmap == null) {
            try {
                ActivityMainEditor.capturedBitmap = Bitmap
                        .createBitmap(pics.editNamePanel.getWidth(),
                                pics.editNamePanel.getHeight(),
                                Bitmap.Config.ARGB_8888);
                pics.editNamePanel
                        .draw(new Canvas(ActivityMainEditor.capturedBitmap));
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The dialog is dismissed after both attempts, so it closes even when capture fails.
        dialog.dismiss();
    }
}
