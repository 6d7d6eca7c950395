/*
 * Receives the result of an interstitial ad load for Albums1. On success it stores the ad in the
 * activity's interstitialAd field and attaches an AlbumsAdCallback; on failure it sets that field
 * to null.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Albums1;

public class AlbumsAdLoader extends InterstitialAdLoadCallback
{
    public final Albums1 albums; 
    
    public AlbumsAdLoader(Albums1 albums) 
    {
        this.albums = albums;
    }
    
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) 
    {
        albums.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) 
    {
        albums.interstitialAd = interstitialAd;
        // The callback reaches the activity through this loader's albums field, so it later clears
        // the same field this method just set.
        interstitialAd.setFullScreenContentCallback(new AlbumsAdCallback(this));
    }
}
