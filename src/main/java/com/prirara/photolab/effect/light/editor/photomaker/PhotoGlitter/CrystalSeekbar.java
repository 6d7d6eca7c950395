package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import brush.BrushListener;
import brush.ValueListener;

/**
 * A one-thumb slider over 0..maxValue. Set the public fields, then call apply() to place the
 * thumb at minStartValue; apply and every drag report the value to the change listener.
 */
public class CrystalSeekbar extends View {

    public float cornerRadius;
    public int maxValue = 100, absoluteMaxValue = 100, dataType, minStartValue;
    public int value;
    public ValueListener changeListener;
    public BrushListener finalValueListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the thumb at minStartValue, kept within 0..maxValue (and absoluteMaxValue).
     */
    public void apply() {
        setValue(minStartValue);
    }

    public void setOnSeekbarChangeListener(ValueListener listener) {
        changeListener = listener;
        // Like apply, a new listener hears the current value at once.
        listener.accept(value);
    }

    public void setOnSeekbarFinalValueListener(BrushListener listener) {
        finalValueListener = listener;
    }

    public void setValue(int newValue) {
        value = Math.max(0, Math.min(newValue, Math.min(maxValue, absoluteMaxValue)));
        if (changeListener != null) {
            changeListener.accept(value);
        }
        invalidate();
    }

    /**
     * Thumb radius: half the height, so the thumb ends are reachable at both ends of the bar.
     */
    public float thumbRadius() {
        return getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float track = getWidth() - 2 * thumbRadius();
        if (track > 0) {
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
            setValue(Math.round((event.getX() - thumbRadius()) / track * maxValue));
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float x = r + (maxValue == 0 ? 0 : (getWidth() - 2 * r) * value / maxValue);
        rect.set(r, r - r / 3, getWidth() - r, r + r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorUIChanger));
        rect.right = x;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        canvas.drawCircle(x, r, r, paint);
    }
}
