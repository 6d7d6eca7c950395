/*
 * Draws colors as equal-width cells across the view. The cell at selectedPosition is full height,
 * and the others are inset top and bottom by a sixth of the height. Lifting a finger maps its x to
 * a cell, selects that cell, then reports its colour to onColorChanged. setColors puts the
 * selection back on the first cell, so a caller restoring a colour calls setSelectedColor after
 * it.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ColorPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.OnColorChangedListener;

/**
 * A horizontal strip of colour cells. A tap selects the cell under the finger and tells the
 * listener; the selected cell is drawn taller than the others.
 */
public class LineColorPicker extends View {
    public int[] colors = {Color.WHITE};
    public int selectedPosition = 0;
    public OnColorChangedListener onColorChanged;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The selection goes back to 0 because the old index may not fit the new array.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        this.selectedPosition = 0;
        invalidate();
    }

    /** Selects the first cell of that colour; a colour not in the strip changes nothing. */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                setSelectedColorPosition(i);
                return;
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        this.selectedPosition = position;
        invalidate();
    }

    public int getColor() {
        return colors[selectedPosition];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChanged = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        float inset = getHeight() / 6f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = i == selectedPosition ? 0 : inset;
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight() - top, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The cell index is x times the cell count over the width; with width 300 and 6
            // colours, x 130 gives 2.6, which truncates to cell 2, and a lift past either end is
            // clamped to the end cell.
            int position = (int) (event.getX() * colors.length / getWidth());
            setSelectedColorPosition(Math.max(0, Math.min(position, colors.length - 1)));
            if (onColorChanged != null) {
                onColorChanged.onColorChanged(getColor());
            }
        }
        // Every event, the down included, is consumed, which is what lets this view receive the
        // later ACTION_UP.
        return true;
    }
}
