/*
 * Click listener that finishes the Select_Image activity it was built with, closing that screen
 * whichever view was clicked.
 */
package app.ui.dialogs;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class SelectImageFinishListener implements View.OnClickListener
{
    public final Select_Image selectImage; 
    
    public SelectImageFinishListener(Select_Image selectImage) 
    {
        this.selectImage = selectImage;
    }
    
    @Override
    public void onClick(View view) 
    {
        selectImage.finish();
    }
}
