/*
 * Opens a color picker seeded with the current text color. A chosen color clears the check in
 * moreColorAdapter and is then applied through applyColor with mode 1, where the shadow picker
 * passes 2. Cancelling changes nothing.
 */
package app.editor.ui;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

import colorpicker.ColorPickerDialog;

public class TextColorPickListener implements View.OnClickListener {
    public final TextPics pics;
    public TextColorPickListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(pics,
                pics.textColor, new ColorPickerDialog.ColorPickerListener() {

            @Override
            public void onColorSelected(ColorPickerDialog cpd, int color) {
                pics.moreColorAdapter.selectByName("-1");
                pics.applyColor(color, 1);

            }

            @Override
            public void onCancel(ColorPickerDialog cpd) {
            }

        });
        colorPickerDialog.dialog.show();
    }
}
