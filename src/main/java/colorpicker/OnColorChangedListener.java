package colorpicker;

/**
 * Told the colour the user taps on a LineColorPicker.
 */
public interface OnColorChangedListener {
    void onColorChanged(int c);
}
