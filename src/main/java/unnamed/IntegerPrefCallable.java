package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntegerPrefCallable implements Callable {
    public SharedPreferences preferences;
    public String key;
    public Integer defaultValue;

    public IntegerPrefCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The Integer counterpart of BooleanPrefCallable. defaultValue must not be null, because it
     * is unboxed.
     */
    public final Object call() {
        return Integer.valueOf(this.preferences.getInt(this.key, this.defaultValue.intValue()));
    }
}
