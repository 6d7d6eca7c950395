// Stands in for Glide's RequestBuilder (shrunk name com.bumptech.glide.h_2): C sets the model
// (image bytes or a file path) that B decodes into an ImageView.
package com.bumptech.glide;

import android.content.Context;

public class h_2<T> extends v2.a_2 {
    public h_2(b_2 glide, i_2 requestManager, Class<T> transcodeClass, Context context) {
    }

    public h_2<T> C(Object model) {
        this.model = model;
        return this;
    }
}
