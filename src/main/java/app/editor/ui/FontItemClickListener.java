/*
 * Applies a tapped font to the text input and marks that font as selected in fontAdapter1. The
 * path becomes pics.fontName, which OnDismissSaveListener later returns under "fontName".
 */
package app.editor.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final TextPics pics;

    public FontItemClickListener(TextPics pics) {
        this.pics = pics;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes fontAdapter1.fontPaths, so this list must be backed by fontAdapter1.
        pics.fontName = pics.fontAdapter1.fontPaths[i];
        // The text is read before the typeface change and written back after it, then the view is
        // invalidated.
        final Editable text = pics.inputEdit
                .getText();
        pics.inputEdit
                .setTypeface(Typeface.createFromAsset(
                        pics.getAssets(), pics.fontName));
        pics.inputEdit.setText(text);
        pics.inputEdit.invalidate();
        // Storing i before notifyDataSetChanged lets getView highlight the chosen row.
        pics.fontAdapter1.selectedPosition = i;
        pics.fontAdapter1.notifyDataSetChanged();
    }
}
