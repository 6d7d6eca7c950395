// Stands in for the Google Mobile Ads SDK's AdListener (shrunk name j3.b_2); c is the failed load.
package j3;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void c(LoadAdError error) {
    }
}
