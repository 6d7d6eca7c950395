package app.editor.ui2;

import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;

/**
 * Keeps the loaded interstitial on the editor and clears the field when loading fails.
 */
public class EditorAdLoadListener extends k3.d_2 {
    public final ActivityMainEditor editor;

    @Override
    public void onAdFailedToLoad(j3.k_2 error) {
        this.editor.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        k3.c_2 ad = (k3.c_2) loadedAd;
        this.editor.interstitialAd = ad;
        // This registers the callback that clears the field again after the ad closes.
        ad.a(new FullScreenAdCallback(this));
    }

    public EditorAdLoadListener(ActivityMainEditor activityMainEditor) {
        this.editor = activityMainEditor;
    }
}
