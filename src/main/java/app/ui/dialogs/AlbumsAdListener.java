package app.ui.dialogs;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Albums1;

public class AlbumsAdListener extends com.google.android.gms.ads.c_2.a_2
{
    public AlbumsAdListener(Albums1 albums) {}
    
    @Override
    public void a() {}
}
