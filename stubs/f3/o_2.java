// Stands in for one of SpinKit's spinner styles (shrunk name f3.o_2): a still dot in the sprite's
// colour, centred in its bounds.
package f3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class o_2 extends com.github.ybq.android.spinkit.sprite.Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
