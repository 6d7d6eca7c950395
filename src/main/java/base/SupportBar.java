package base;

import android.app.ActionBar;

/**
 * The window's action bar as the editor screens use it: hiddenByApp records that a screen hid it.
 */
public class SupportBar {
    public final ActionBar actionBar;
    public boolean hiddenByApp;

    public SupportBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void updateVisibility(boolean visible) {
        if (actionBar == null) {
            return;
        }
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
