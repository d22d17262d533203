// Stand-in for the Facebook Audience Network SDK: its start-up call. No ad service here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Nothing to start: there is no ad service in this build.
    }
}
