package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/**
 * Checks that Google Play services is installed, recent enough and enabled. The codes are those of
 * ConnectionResult: 0 success, 1 missing, 2 update required, 3 disabled, 18 updating.
 */
public final class PlayServicesUtil {
    public static final String PACKAGE = "com.google.android.gms";
    /**
     * The lowest Play services version code accepted.
     */
    public static final int GOOGLE_PLAY_VERSION = 12451000;

    public static int checkAvailability(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.versionCode < GOOGLE_PLAY_VERSION) {
            return 2;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }

    /**
     * A failure counts as an update in progress while an install session for Play services is open.
     */
    public static boolean isServiceUpdating(Context context, int errorCode) {
        if (errorCode == 18) {
            return true;
        }
        if (errorCode == 0) {
            return false;
        }
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (PACKAGE.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
