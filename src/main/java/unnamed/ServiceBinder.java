/*
 * Binds services through a lazily created shared instance, and refuses a bind when the Intent's
 * explicit target package is stopped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class ServiceBinder {
    public static final Object lock = new Object();
    /**
     * The field is volatile so the double-checked getInstance sees a fully built object, and the
     * lock is taken only while the field is still null.
     */
    public static volatile ServiceBinder instance = null;
    public final List<String> emptyList = Collections.emptyList();
    /**
     * All four lists refer to the same immutable empty list.
     */
    public final List<String> attachedList = emptyList;
    public final List<String> boundList = attachedList;
    public final List<String> connectedList = boundList;

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }

    @SuppressLint("UntrackedBindService")
    public static boolean bindSafely(Context context, @SuppressWarnings("unused") String callerName, Intent intent,
                                     ServiceConnection serviceConnection, int bindFlags) {
        final ComponentName componentName = intent.getComponent();
        // An implicit Intent has no component, so it skips the check and goes straight to
        // bindService.
        final boolean isStoppedPackage = componentName == null ? false : StoppedPackageCheck.isStoppedPackage(context, componentName.getPackageName());

        if (isStoppedPackage) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            // Returns false with a warning instead of binding, the same result a failed
            // bindService gives.
            return false;
        }
        return context.bindService(intent, serviceConnection, bindFlags);
    }

    public final boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int bindFlags) {
        return bindSafely(context, context.getClass().getName(), intent, serviceConnection, bindFlags);
    }
}
