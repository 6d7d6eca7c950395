/*
 * Decides whether a touch on a dialog's view lands outside its content area. If it does, a changed
 * copy of the event goes to Dialog.onTouchEvent so the dialog's outside-touch handling can run.
 * The content bounds are the content view's position shifted by the left and top of the rectangle
 * given at construction.
 */
package rendavan;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener{
    public final Dialog dialog;
    public final int left;
    public final int top;
    /**
     * The window touch slop, scaled for the display and read once from the dialog's context.
     */
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect screenRect) {
        this.dialog = dialog;
        this.left = screenRect.left;
        this.top = screenRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // v must contain the android.R.id.content view, otherwise the null result throws on
        // getLeft.
        View dialogContentContainer = v.findViewById(android.R.id.content);
        int x = left + dialogContentContainer.getLeft();
        int y = top + dialogContentContainer.getTop();
        int width = dialogContentContainer.getWidth();
        int height = dialogContentContainer.getHeight();
        RectF actualBounds = new RectF(x, y, x + width, y + height);

        boolean isInsideDialog = actualBounds.contains(touchX, touchY);

        if (!isInsideDialog) {
            // Hand a copy of the outside touch to the dialog itself.
            MotionEvent translated = MotionEvent.obtain(event);
            // Only an up event becomes ACTION_OUTSIDE, and other actions keep their own type.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                translated.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // This branch overrides the ACTION_OUTSIDE set above, so below P every outside event
            // reaches the dialog as a down at (-slop-1, -slop-1).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Older versions get a down event placed just beyond the touch slop.
                translated.setAction(MotionEvent.ACTION_DOWN);
                translated.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            // performClick runs for every outside event, including each move of the gesture.
            v.performClick();
            return dialog.onTouchEvent(translated);
        }
        // A touch inside the content returns false, so the view's normal touch handling goes
        // ahead.
        return false;
    }
}
