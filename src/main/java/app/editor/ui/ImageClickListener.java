/*
 * Handles a tap on one image by moving ImageAdapter's selection to this listener's fixed position.
 */
package app.editor.ui;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;
    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old row is notified before selectedPosition changes, so its check icon is hidden
        // when it rebinds.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
