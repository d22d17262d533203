/*
 * Callable that reads one boolean preference and returns it boxed, so it can be handed to
 * CallableRunner.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPrefCallable implements Callable {
    public SharedPreferences preferences;
    public String key;
    public Boolean defaultValue;

    public BooleanPrefCallable(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final Object call() {
        // Unboxing defaultValue means a null default throws NullPointerException here, and a
        // non-boolean value stored under key makes getBoolean throw ClassCastException.
        return Boolean.valueOf(this.preferences.getBoolean(this.key, this.defaultValue.booleanValue()));
    }
}
