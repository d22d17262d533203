/*
 * Stores the application context from the first non-null context passed in. Later calls only log a
 * warning, and a null first call leaves it unset for the next call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class CertificateInitializer {
    public static final Object lock = new Object();
    public static Context appContext;

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
            }
        } else {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
        }
    }
}
