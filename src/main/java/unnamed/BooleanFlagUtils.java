/*
 * Reads a boolean preference through a BooleanPrefCallable run by CallableRunner, and falls back
 * to the given default after logging when any exception escapes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanFlagUtils extends TypedFlag<Boolean> {
    public static Boolean readFlag(final SharedPreferences prefs, final String key, final Boolean defaultValue) {
        try {
            return (Boolean) CallableRunner.run(new BooleanPrefCallable(prefs, key, defaultValue));
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so that word is appended to the
            // warning rather than left out.
            String message = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : "Flag value not available, returning default: ");
            return defaultValue;
        }
    }
}
