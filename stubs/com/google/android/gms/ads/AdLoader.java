// Stands in for the Google Mobile Ads SDK's native AdLoader (shrunk name j3.d_2) with its Builder
// a_2. Ads are not rebuilt: every load answers "no fill" through the AdListener.
package j3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class d_2 {
    public final b_2 adListener;

    public d_2(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads a native ad for the request; here it always fails with "no fill". */
    public void a(m4.xm request) {
        if (adListener != null) {
            adListener.c(LoadAdError.noFill());
        }
    }

    /** Takes the native ad options handed to the loader. */
    public static class OptionsHolder {
        public void D3(m4.yp options) throws RemoteException {
        }
    }

    public static class a_2 {
        public final OptionsHolder b = new OptionsHolder();
        public v3.b_2.c_2 loadedListener;
        public b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        /** Sets the listener for a loaded native ad. */
        public a_2 b(v3.b_2.c_2 listener) {
            this.loadedListener = listener;
            return this;
        }

        /** Sets the listener for load events. */
        public a_2 c(b_2 listener) {
            this.adListener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(adListener);
        }
    }
}
