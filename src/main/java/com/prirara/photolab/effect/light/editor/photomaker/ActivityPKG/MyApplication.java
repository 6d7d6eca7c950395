package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Application class: holds the values the screens share for the life of the process and answers
 * whether the device is online, which gates every ad and banner load.
 */
public class MyApplication extends Application {
    /**
     * Width that picked photos are capped to; Select_Image sets it to the screen width.
     */
    public static int designWidth;
    /**
     * Which picker flow started: 1 for crop then glitter, 2 for the effects screen.
     */
    public static int launchCounter;

    /**
     * True when ConnectivityManager reports an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
