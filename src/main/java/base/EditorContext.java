package base;

import android.app.Activity;

/**
 * Activity base of the sticker editor and the text screen: its support bar and the back
 * dispatcher that leaves the screen.
 */
public class EditorContext extends Activity {
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();
    private SupportBar supportBar;

    public SupportBar getSupportBar() {
        if (supportBar == null) {
            supportBar = new SupportBar(getActionBar());
        }
        return supportBar;
    }

    public class BackPressedDispatcher {
        public void onBackPressed() {
            finish();
        }
    }
}
