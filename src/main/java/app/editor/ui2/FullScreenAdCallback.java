package app.editor.ui2;

/**
 * Drops the editor's stored interstitial once the ad is dismissed or fails to show.
 */
public class FullScreenAdCallback extends j3.j_2 {
    public final EditorAdLoadListener loadListener;

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadListener.editor.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(j3.a_2 error) {
        this.loadListener.editor.interstitialAd = null;
    }

    public FullScreenAdCallback(EditorAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
