// Stands in for the Google Mobile Ads SDK's VideoController (shrunk name c_2). No ad is ever
// served here, so there is never video content.
package com.google.android.gms.ads;

public class c_2 {
    public a_2 callbacks;

    /** Whether the ad holds video content. */
    public boolean a() {
        return false;
    }

    /** Keeps the video lifecycle callbacks. */
    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Stands in for VideoController.VideoLifecycleCallbacks; a() is called when a video ends. */
    public static abstract class a_2 {
        public void a() {
        }
    }
}
