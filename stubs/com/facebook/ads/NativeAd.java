// Stand-in for the Facebook Audience Network SDK: a native ad that never loads; loadAd reports
// an error to the listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.reportNoAd(this.listener, this);
    }

    public void destroy() {
        this.listener = null;
    }
}
