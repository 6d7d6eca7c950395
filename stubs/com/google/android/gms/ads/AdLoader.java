// Stands in for the Google Mobile Ads SDK's native AdLoader with its Builder. Ads are not
// rebuilt: every load answers "no fill" through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public final AdListener adListener;

    public AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads a native ad for the request; here it always fails with "no fill". */
    public void loadAd(m4.xm request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** Takes the native ad options handed to the loader. */
    public static class OptionsHolder {
        public void D3(m4.yp options) throws RemoteException {
        }
    }

    public static class Builder {
        public final OptionsHolder b = new OptionsHolder();
        public NativeAd.OnNativeAdLoadedListener loadedListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
