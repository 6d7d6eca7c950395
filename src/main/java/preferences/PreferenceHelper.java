package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one shared preferences file (for example the "isAdsDisabled" flag the item grids read).
 */
public class PreferenceHelper {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
