package com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager;

import android.util.Log;

/**
 * Reports a failure of the editor's back handling, which is swallowed so the screen stays open.
 */
public class ErrorHandler {

    public static void onError() {
        Log.e("ActivityMainEditor", "back press failed");
    }
}
