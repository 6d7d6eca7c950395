/*
 * Shows messageView while the input is empty and hides it with GONE, which frees its layout space,
 * as soon as the input holds any character. Only onTextChanged acts; the other two callbacks are
 * empty.
 */
package app.editor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

public class TextChangeListener implements TextWatcher {
    public final TextPics pics;
    public TextChangeListener(TextPics pics) {
        this.pics = pics;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            pics.messageView.setVisibility(View.VISIBLE);
        } else {
            pics.messageView.setVisibility(View.GONE);
        }
    }
}
