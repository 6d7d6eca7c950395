/*
 * Receives interstitial load results for the editor: a loaded ad is stored in the editor's
 * interstitialAd field with a FullScreenAdCallback attached, and a failed load sets that field to
 * null.
 */
package app.editor.ui2;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

public class EditorAdLoadListener extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final ActivityMainEditor editor;

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        this.editor.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = loadedAd;
        this.editor.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    public EditorAdLoadListener(ActivityMainEditor activityMainEditor) {
        this.editor = activityMainEditor;
    }
}
