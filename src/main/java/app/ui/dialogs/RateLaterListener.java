/*
 * Handles the "later" choice of the rating dialog by writing -1 to SP_KEY_LAST_ASK_TIME in
 * SP_RATE_LIBRARY and dismissing the dialog. Unlike RateAppListener, it leaves SP_KEY_RATE_APP
 * unchanged.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public class RateLaterListener implements View.OnClickListener
{
    public final Activity activity; 
    public final Dialog dialog; 
    
    public RateLaterListener(Activity activity, Dialog dialog) 
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) 
    {
        SharedPreferences.Editor e2 = activity.
                getSharedPreferences("SP_RATE_LIBRARY", Activity.MODE_PRIVATE).edit();
        e2.putLong("SP_KEY_LAST_ASK_TIME", -1L);
        // apply() commits in the background, so the dismiss that follows does not wait for the
        // disk write.
        e2.apply();
        dialog.dismiss();
    }
}
