/*
 * Returns the Play services availability code for a context through one shared instance, and
 * reports 18 in its place while the service is updating.
 */
package unnamed;

import android.content.Context;

public class PlayServicesAvailability {

    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
    public static final int GOOGLE_PLAY_VERSION = PlayServicesUtil.GOOGLE_PLAY_VERSION;

    public static PlayServicesAvailability getInstance() {
        return INSTANCE;
    }

    public int getErrorCode(Context context) {
        int errorCode = PlayServicesUtil.checkAvailability(context);
        return PlayServicesUtil.isServiceUpdating(context, errorCode) ? 18 : errorCode;
    }
}
