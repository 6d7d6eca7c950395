// Stands in for the Google Mobile Ads SDK's MobileAds (shrunk name j3.m_2): initialisation only.
package j3;

import android.content.Context;

public class m_2 {
    /** Initialises the SDK; nothing is to set up here, so it reports completion at once. */
    public static void a(Context context, n3.c_2 listener) {
        if (listener != null) {
            listener.onInitializationComplete(new n3.b_2() {
            });
        }
    }
}
