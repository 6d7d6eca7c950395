package app.sticker;

import android.view.View;
import android.view.ViewGroup;

public class DeleteClickListener implements View.OnClickListener {

    public final StickerView sticker;

    public DeleteClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        // The delete handle takes the sticker out of the editor frame.
        ViewGroup parent = (ViewGroup) sticker.getParent();
        if (parent != null) {
            parent.removeView(sticker);
        }
    }
}
