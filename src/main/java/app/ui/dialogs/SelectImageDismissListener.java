/*
 * Click listener that dismisses the dialog in the Select_Image activity's dialog field. The field
 * is read at click time, not at construction, so whichever dialog it holds then is the one closed.
 */
package app.ui.dialogs;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class SelectImageDismissListener implements View.OnClickListener
{
    public final Select_Image selectImage; 
    
    public SelectImageDismissListener(Select_Image selectImage) 
    {
        this.selectImage = selectImage;
    }
    
    @Override
    public void onClick(View view) 
    {
        selectImage.dialog.dismiss();
    }
}
