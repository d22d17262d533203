/*
 * Integer counterpart of BooleanFlagUtils: reads a preference through IntegerPrefCallable and
 * CallableRunner, and returns defaultValue after logging if any exception escapes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class IntegerFlagUtils extends TypedFlag<Integer> {
    public static Integer readFlag(final SharedPreferences prefs, final String key, final Integer defaultValue) {
        try {
            return (Integer) CallableRunner.run(new IntegerPrefCallable(prefs, key, defaultValue));
        } catch (Exception e) {
            // A null exception message becomes "null" and is still appended to the warning.
            String message = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : "Flag value not available, returning default: ");
            return defaultValue;
        }
    }
}
