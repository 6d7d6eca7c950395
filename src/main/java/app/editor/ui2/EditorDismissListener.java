/*
 * When a dialog is dismissed, rescales the editor's baseBitmap with ImageProcessor.scaleBitmap to
 * the editor's screenWidth and bottomHeight, then applies the new size everywhere that depends on
 * it. The sub-editor layout takes the bitmap's width and height, the main image shows the new
 * bitmap, and every StickerView child of mainFrame gets those dimensions as mainWidth and
 * mainHeight. With no baseBitmap, dismissing changes nothing.
 */
package app.editor.ui2;

import android.content.DialogInterface;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

import app.sticker.StickerView;
import utils.ImageProcessor;

public class EditorDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityMainEditor editor;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.editor.baseBitmap != null) {
            // The int casts truncate the float sizes, so a screenWidth of 1079.6 is passed as
            // 1079.
            this.editor.baseBitmap = ImageProcessor.scaleBitmap(this.editor.baseBitmap, (int) this.editor.screenWidth, (int) this.editor.bottomHeight);
            this.editor.subEditorLayout.getLayoutParams().width = this.editor.baseBitmap.getWidth();
            this.editor.subEditorLayout.getLayoutParams().height = this.editor.baseBitmap.getHeight();
            // Changing the layout params alone does not re-measure the view; requestLayout starts
            // a new layout pass that uses the changed width and height.
            this.editor.subEditorLayout.postInvalidate();
            this.editor.subEditorLayout.requestLayout();
            this.editor.mainImage.setImageBitmap(this.editor.baseBitmap);
            ActivityMainEditor activityMainEditor = this.editor;
            int width = activityMainEditor.baseBitmap.getWidth();
            int height = this.editor.baseBitmap.getHeight();
            ActivityMainEditor activityMainEditor2 = activityMainEditor;
            int childCount = activityMainEditor2.mainFrame.getChildCount();
            // Tell every sticker the new size of the image it sits on
            for (int i = 0; i < childCount; i++) {
                View childAt = activityMainEditor2.mainFrame.getChildAt(i);
                if (childAt instanceof StickerView) {
                    StickerView stickerView = (StickerView) childAt;
                    stickerView.mainWidth = width;
                    stickerView.mainHeight = height;
                }
            }
        }
    }

    public EditorDismissListener(ActivityMainEditor activityMainEditor) {
        this.editor = activityMainEditor;
    }
}
