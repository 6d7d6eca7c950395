/*
 * Copy-handle click handler that passes the sticker to its actionListener's onDuplicate, or does
 * nothing when none is set.
 */
package app.sticker;

import android.view.View;

public class DuplicateClickListener implements View.OnClickListener {

    public final StickerView sticker;

    public DuplicateClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (sticker.actionListener != null) {
            sticker.actionListener.onDuplicate(sticker);
        }
    }
}
