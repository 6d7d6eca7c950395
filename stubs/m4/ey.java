// Stands in for the Google Mobile Ads SDK's native ad implementation (shrunk name m4.ey): c is
// its icon image, whose drawable is b.
package m4;

import android.graphics.drawable.Drawable;

public abstract class ey extends v3.b_2 {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
