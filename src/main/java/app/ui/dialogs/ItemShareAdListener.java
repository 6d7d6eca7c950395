/*
 * Video lifecycle callback for Item_Share whose video-end handler does nothing and which holds no
 * state.
 */
package app.ui.dialogs;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Item_Share;

public class ItemShareAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
{
    public ItemShareAdListener(Item_Share itemShare) {}
    
    @Override
    public void onVideoEnd() {}
}
