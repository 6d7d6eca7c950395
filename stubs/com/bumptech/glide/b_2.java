// Stands in for Glide (shrunk name com.bumptech.glide.b_2): d gives the loader of a context, f a
// request manager. This small loader keeps no caches, so clearing them has nothing to do.
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 d(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static i_2 f(Context context) {
        return new i_2(d(context), context);
    }

    /** Clears the disk cache (none here). */
    public void b() {
    }

    /** Clears the memory cache (none here). */
    public void c() {
    }
}
