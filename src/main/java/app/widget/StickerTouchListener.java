package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerView;

/**
 * Drag listener of a sticker: a touch selects it and a drag moves it by the finger's travel,
 * mapped through the sticker's own rotation and scale.
 */
public class StickerTouchListener implements View.OnTouchListener {

    /**
     * Told when a touch starts, moves and ends on the sticker.
     */
    public interface StickerTouchCallback {
        void onTouchCallback(View view);
        void onTouchMoveCallback(View view);
        void onTouchUpCallback(View view);
    }

    public StickerTouchCallback callback;
    public final StickerView sticker;
    public float downX;
    public float downY;

    public StickerTouchListener(Context context, StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates: the point under the finger stays the same while the view moves.
                downX = event.getX();
                downY = event.getY();
                if (callback != null) callback.onTouchCallback(view);
                break;
            case MotionEvent.ACTION_MOVE:
                float[] delta = {event.getX() - downX, event.getY() - downY};
                view.getMatrix().mapVectors(delta);
                view.setX(view.getX() + delta[0]);
                view.setY(view.getY() + delta[1]);
                if (callback != null) callback.onTouchMoveCallback(view);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) callback.onTouchUpCallback(view);
                break;
        }
        return true;
    }
}
