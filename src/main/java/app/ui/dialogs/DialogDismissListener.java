/*
 * Click listener that dismisses the given dialog. The Select_Image argument is accepted but not
 * stored, so only the dialog is used.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class DialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog; 
    
    public DialogDismissListener(Select_Image selectImage, Dialog dialog) 
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) 
    {
        dialog.dismiss();
    }
}
