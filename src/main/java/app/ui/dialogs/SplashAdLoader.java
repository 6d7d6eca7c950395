/*
 * Receives the result of an interstitial ad load for SplashActivity. On success it stores the ad
 * in the activity's interstitialAd field and attaches a SplashAdCallback; on failure it sets that
 * field to null.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.SplashActivity;

public class SplashAdLoader extends InterstitialAdLoadCallback 
{
    public final SplashActivity activity; 
    
    public SplashAdLoader(SplashActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) 
    {
        activity.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) 
    {
        activity.interstitialAd = interstitialAd;
        // The callback reaches the activity through this loader's activity field, so it later
        // clears the same field this method just set.
        interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
    }
}
