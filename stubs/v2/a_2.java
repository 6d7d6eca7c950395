// Stands in for Glide's request options (shrunk name v2.a_2). The options a caller sets are taken
// and do not change the result: B decodes the model synchronously with BitmapFactory into the
// ImageView, showing the placeholder first and the error drawable when decoding fails.
package v2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class a_2 {
    public Object model;
    public int placeholderId;
    public int errorId;

    /** Disk cache strategy. */
    public a_2 e(f2.k_2 strategy) {
        return this;
    }

    /** Skip the memory cache. */
    public a_2 q(boolean skip) {
        return this;
    }

    /** Size multiplier. */
    public a_2 E(float multiplier) {
        return this;
    }

    /** Sets a decoder option. */
    public <V> a_2 n(q2.h_2<V> option, V value) {
        return this;
    }

    /** Downsampling with a transformation. */
    public a_2 t(m2.k_2 downsample, m2.h_2 transformation) {
        return this;
    }

    /** Placeholder drawable. */
    public a_2 k(int resId) {
        this.placeholderId = resId;
        return this;
    }

    /** Error drawable. */
    public a_2 f(int resId) {
        this.errorId = resId;
        return this;
    }

    /** Loads the model into the view. */
    public void B(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Bitmap bitmap = null;
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (model instanceof String) {
            bitmap = BitmapFactory.decodeFile((String) model);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }
}
