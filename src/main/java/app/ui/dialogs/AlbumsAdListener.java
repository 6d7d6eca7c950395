/*
 * Video lifecycle callback for Albums1 whose video-end handler takes no action and which keeps no
 * state.
 */
package app.ui.dialogs;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Albums1;

public class AlbumsAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
{
    public AlbumsAdListener(Albums1 albums) {}
    
    @Override
    public void onVideoEnd() {}
}
