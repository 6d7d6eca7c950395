/*
 * Opens a color picker seeded with the current background color and, when a color is chosen,
 * switches the text background from a drawable to that solid color. It writes straight into the
 * shared TextPics fields and views, so the preview changes as soon as the dialog returns.
 * Cancelling changes nothing.
 */
package app.editor.ui;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

import colorpicker.ColorPickerDialog;

public class BackgroundPickListener implements View.OnClickListener {
    public final TextPics pics;
    public BackgroundPickListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog cpd = new ColorPickerDialog(pics, pics.bgColor,
                new ColorPickerDialog.ColorPickerListener() {

                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        // Opacity at zero is raised so the chosen color is not applied while the
                        // background is fully transparent.
                        if (pics.opacitySeekBar.getProgress() == 0) {
                            pics.opacitySeekBar.setProgress(100);
                        }
                        // Sets bgDrawable to "0" and clears the image bitmap, so the solid color
                        // below is what shows.
                        pics.bgDrawable = "0";
                        pics.bgColor = color;
                        pics.backgroundImage.setImageBitmap(null);
                        pics.backgroundImage
                                .setBackgroundColor(pics.bgColor);
                        pics.backgroundImage
                                .setVisibility(View.VISIBLE);
                        // When no swatch string equals "-1", selectByName sets selectedPosition to
                        // -1 and redraws, so no swatch stays checked for a custom color.
                        pics.colorsAdapter
                                .selectByName("-1");

                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                    }
                });
        cpd.dialog.show();
    }
}
