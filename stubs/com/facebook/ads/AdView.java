// Stand-in for the Facebook Audience Network SDK: a banner view that stays empty, as no ad ever
// loads; loadAd reports an error to the listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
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
