/*
 * Reports whether a package is marked stopped by testing one bit of its application flags.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class StoppedPackageCheck {
    public static boolean isStoppedPackage(Context context, String packageName) {
        // result is not used
        "com.google.android.gms".equals(packageName);
        try {
            ApplicationInfo applicationInfo = PackageInfoProvider.forContext(context).getApplicationInfo(packageName, 0);
            return (applicationInfo.flags & 2097152) != 0;
        } catch (PackageManager.NameNotFoundException ignored) {
            // An unknown package counts as not stopped, so callers go on to bind as normal.
            return false;
        }
    }
}
