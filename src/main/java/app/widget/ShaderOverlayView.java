package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view drawn over the sticker mesh while erasing.
 */
public class ShaderOverlayView extends View {

    public ShaderOverlayView(Context context) {
        super(context);
    }

    public ShaderOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
