// Stands in for the Google Mobile Ads SDK's internal logger (shrunk name q3.r0_2).
package q3;

import android.util.Log;

public class r0_2 {
    /** Logs an error message with its cause. */
    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
