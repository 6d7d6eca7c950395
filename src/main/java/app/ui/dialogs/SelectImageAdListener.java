package app.ui.dialogs;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class SelectImageAdListener extends com.google.android.gms.ads.c_2.a_2
{
    public SelectImageAdListener(Select_Image selectImage) {}
    
    @Override
    public void a() {}
}
