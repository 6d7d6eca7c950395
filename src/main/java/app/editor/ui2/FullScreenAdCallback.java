/*
 * Sets the editor's interstitialAd, reached through the load listener, to null once the ad is
 * dismissed or fails to show, so the field no longer holds that ad.
 */
package app.editor.ui2;

public class FullScreenAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final EditorAdLoadListener loadListener;

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadListener.editor.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        this.loadListener.editor.interstitialAd = null;
    }

    public FullScreenAdCallback(EditorAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
