// Stands in for Glide's RequestManager (shrunk name com.bumptech.glide.i_2): d is the loader,
// e the context; l starts a request for image bytes.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class i_2 {
    public final b_2 d;
    public final Context e;

    public i_2(b_2 glide, Context context) {
        this.d = glide;
        this.e = context;
    }

    public h_2<Drawable> l(byte[] bytes) {
        return new h_2<>(d, this, Drawable.class, e).C(bytes);
    }
}
