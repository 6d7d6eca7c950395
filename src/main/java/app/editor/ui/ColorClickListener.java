/*
 * Handles a tap on one swatch by moving ColorAdapter's selection to this listener's fixed
 * position.
 */
package app.editor.ui;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position) {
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
