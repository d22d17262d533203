// Stand-in for the Facebook Audience Network SDK: a full-screen ad that never loads; loadAd
// reports an error to the listener and isAdLoaded stays false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.reportNoAd(this.listener, this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return this.destroyed;
    }

    // Nothing loaded, so nothing is shown.
    public boolean show() {
        return false;
    }

    public void destroy() {
        this.destroyed = true;
        this.listener = null;
    }
}
