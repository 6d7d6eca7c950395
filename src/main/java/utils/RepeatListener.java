/*
 * On ACTION_DOWN the touch handler fires the click listener at once and posts the repeat runnable
 * after initialDelay. Each run of that runnable reposts itself for repeatInterval later and then
 * clicks again. ACTION_UP or ACTION_CANCEL removes it and clears touchedView, which the runnable
 * checks first. All posting goes through a main-looper handler.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the click listener once when the view is pressed, then again after initialDelay and every
 * repeatInterval ms while it stays pressed.
 */
public class RepeatListener implements View.OnTouchListener {
    public final int initialDelay;
    public final int repeatInterval;
    public final View.OnClickListener clickListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only between a down and its up or cancel; every repeated click is given this view.
     */
    public View touchedView;

    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (touchedView == null) {
                return;
            }
            // The next run is posted before the click, so a slow listener does not stretch the gap
            // between runs.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Removing first means a second down without an up cannot leave two chains of
                // repeats running.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialDelay);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                return true;
        }
        // Other actions, such as moves, are left unconsumed.
        return false;
    }
}
