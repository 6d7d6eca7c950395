/*
 * Handles the submit button of a rating dialog. It writes SP_KEY_RATE_APP as false and
 * SP_KEY_LAST_ASK_TIME as -1 in the SP_RATE_LIBRARY preferences. It then compares the star count
 * in RatingState.rating against a threshold, either opening the store page or showing
 * toastMessage, and finally dismisses the dialog.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RateAppListener implements View.OnClickListener
{
    public final Activity activity; 
    public final int rateThreshold;
    public final String toastMessage;
    public final Dialog dialog; 
    
    public RateAppListener(Activity activity, int rateThreshold, String toastMessage, Dialog dialog) 
    {
        this.activity = activity;
        this.rateThreshold = rateThreshold;
        this.toastMessage = toastMessage;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) 
    {
        // Both preference writes happen before the rating check, so they are saved whichever
        // branch runs.
        SharedPreferences.Editor rateLibraryEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", Activity.MODE_PRIVATE).edit();
        rateLibraryEditor.putBoolean("SP_KEY_RATE_APP", false);
        rateLibraryEditor.apply();
        
        SharedPreferences.Editor lastAskTimeEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", Activity.MODE_PRIVATE).edit();
        lastAskTimeEditor.putLong("SP_KEY_LAST_ASK_TIME", -1L);
        lastAskTimeEditor.apply();
        
        // Thresholds outside 1..5 fall back to 1
        int validRateThreshold = (rateThreshold < 1 || rateThreshold > 5) ? 1 : rateThreshold;
        
        // Example: with threshold 4, a rating of 3 shows toastMessage while a rating of 4 or 5
        // opens the store; a threshold of 0 becomes 1, so any rating of at least one star opens
        // it.
        if (RatingState.rating >= validRateThreshold) 
        {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent googlePlayIntent = new Intent("android.intent.action.VIEW", uri);
            
            try 
            {
                activity.startActivity(googlePlayIntent);
            } 
            catch (ActivityNotFoundException e) 
            {
                // If no app can handle the market URI, startActivity throws and a long toast is
                // shown instead of letting the exception escape.
                Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
            }
        } 
        else 
        {
            Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
        }
        
        // Reached after either branch and after the caught exception, so the dialog closes in
        // every case.
        dialog.dismiss();
    }
}
