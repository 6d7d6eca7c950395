/*
 * Keeps the chosen colour in one float array, hsv. The constructor fills it from the seed colour
 * and sets the three bars from it. onProgressChanged writes each bar's value back into its slot
 * and repaints the preview. getColor converts hsv to an int whenever the preview or the OK button
 * needs it. The listener gets onColorSelected from the positive button and onCancel from either
 * the negative button or a cancel.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.prirara.photolab.effect.light.editor.photomaker.R;

/**
 * Colour picker dialog seeded with a colour: hue, saturation and brightness bars over a preview.
 * OK hands the shown (opaque) colour to the listener; Cancel or back only reports the cancel, so
 * the caller keeps its colour. Callers show it with dialog.show().
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
    public final AlertDialog dialog;
    public final ColorPickerListener listener;
    public final View preview;
    // Hue 0..360, saturation and value 0..1, as Color.HSVToColor takes them.
    public final float[] hsv = new float[3];

    public interface ColorPickerListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(Context context, int initialColor, final ColorPickerListener listener) {
        this.listener = listener;
        // colorToHSV drops alpha and getColor passes no alpha back, so a seed of 0x80FF0000 fills
        // hsv with 0, 1, 1 and comes back as 0xFFFF0000.
        Color.colorToHSV(initialColor, hsv);
        View view = LayoutInflater.from(context).inflate(R.layout.color_picker, null);
        preview = view.findViewById(R.id.pickerPreview);
        // The bars are set before their listener is attached, so the seed is not rounded.
        SeekBar hueBar = (SeekBar) view.findViewById(R.id.pickerHue);
        SeekBar saturationBar = (SeekBar) view.findViewById(R.id.pickerSaturation);
        SeekBar valueBar = (SeekBar) view.findViewById(R.id.pickerValue);
        // Progress is a whole number, so hue is rounded to degrees and saturation and value to
        // hundredths: a saturation of 0.456 sets progress 46.
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        valueBar.setProgress(Math.round(hsv[2] * 100));
        // From here on a bar move overwrites its slot in hsv, so the unrounded seed value of a
        // component lasts only until its bar changes.
        hueBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);
        valueBar.setOnSeekBarChangeListener(this);
        preview.setBackgroundColor(getColor());
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.picker_title)
                .setView(view)
                .setPositiveButton(R.string.picker_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // getColor is read at click time, so OK returns whatever the bars last
                        // set.
                        listener.onColorSelected(ColorPickerDialog.this, getColor());
                    }
                })
                .setNegativeButton(R.string.picker_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // Back or a touch outside reaches the same onCancel as the negative
                        // button.
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // Bars are told apart by id; any bar other than hue or saturation is taken as brightness,
        // and progress 50 there gives 0.5.
        if (id == R.id.pickerHue) {
            hsv[0] = progress;
        } else if (id == R.id.pickerSaturation) {
            hsv[1] = progress / 100f;
        } else {
            hsv[2] = progress / 100f;
        }
        // Runs for changes made from code as well, since fromUser is not checked.
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
