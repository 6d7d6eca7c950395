/*
 * Clears the interstitial ad held by Albums1 once that ad is dismissed or fails to show. It
 * reaches the activity through the AlbumsAdLoader that registered this callback.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AlbumsAdCallback extends FullScreenContentCallback
{
    /**
     * Gives access to the activity whose interstitialAd field is reset.
     */
    public final AlbumsAdLoader loader; 
    
    public AlbumsAdCallback(AlbumsAdLoader loader) 
    {
        this.loader = loader;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() 
    {
        loader.albums.interstitialAd = null;
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) 
    {
        loader.albums.interstitialAd = null;
    }
    
    @Override
    public void onAdShowedFullScreenContent() {}
}
