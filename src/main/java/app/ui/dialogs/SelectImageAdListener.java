/*
 * Video lifecycle callback for Select_Image whose video-end handler does nothing and which holds
 * no state.
 */
package app.ui.dialogs;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class SelectImageAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
{
    public SelectImageAdListener(Select_Image selectImage) {}
    
    @Override
    public void onVideoEnd() {}
}
