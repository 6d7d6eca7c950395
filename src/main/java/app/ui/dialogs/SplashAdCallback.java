/*
 * Clears the interstitial ad held by SplashActivity once that ad is dismissed or fails to show. It
 * reaches the activity through the SplashAdLoader that registered this callback.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCallback extends FullScreenContentCallback 
{
    /**
     * Gives access to the activity whose interstitialAd field is reset.
     */
    public final SplashAdLoader loader; 
    
    public SplashAdCallback(SplashAdLoader loader) 
    {
        this.loader = loader;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() 
    {
        loader.activity.interstitialAd = null;
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) 
    {
        loader.activity.interstitialAd = null;
    }
    
    @Override
    public void onAdShowedFullScreenContent() {}
}
