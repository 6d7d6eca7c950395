/*
 * Opens a color picker seeded with the current shadow color. A chosen color first clears the check
 * in pickerColorAdapter, then goes to TextPics.applyColor with mode 2. Cancelling changes nothing.
 */
package app.editor.ui;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

import colorpicker.ColorPickerDialog;

public class ShadowPickListener implements View.OnClickListener {
    public final TextPics pics;

    public ShadowPickListener(TextPics pics) {
        this.pics = pics;
    }
    @Override
    public void onClick(View v) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(pics,
                pics.shadowColor, new ColorPickerDialog.ColorPickerListener() {

            @Override
            public void onColorSelected(ColorPickerDialog cpd, int color) {
                // When no swatch string equals "-1", no swatch stays checked, because the picked
                // color comes from outside the list.
                pics.pickerColorAdapter
                        .selectByName("-1");
                pics.applyColor(color, 2);

            }

            @Override
            public void onCancel(ColorPickerDialog cpd) {
            }
        });
        colorPickerDialog.dialog.show();
    }
}
