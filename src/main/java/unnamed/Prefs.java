package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Rating prompt state. rateDialogEnabled lives for this run only; the values go to the app's
 * SharedPreferences.
 */
public class Prefs {
    public static boolean rateDialogEnabled = true;

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Nothing stored reads as 1, so the first visit shows the rating prompt.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 1);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
