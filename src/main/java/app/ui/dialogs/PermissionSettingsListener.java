/*
 * Click handler that dismisses a dialog and opens the system application-details settings screen
 * for this app's package. It then shows a short toast asking the user to grant the permission.
 */
package app.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

public class PermissionSettingsListener implements View.OnClickListener
{
    public final Select_Image activity; 
    public final Dialog dialog; 
    
    public PermissionSettingsListener(Select_Image activity, Dialog dialog) 
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) 
    {
        // The dialog is dismissed before leaving for settings, so it is no longer open when the
        // user comes back.
        dialog.dismiss();
        // Open this app's system settings page so the user can grant the permission
        Intent i = new Intent();
        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI built from the app's own package name tells settings which app's page to
        // open.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        
        activity.startActivity(i);
        Toast.makeText(activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
