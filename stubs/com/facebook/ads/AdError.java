// Stand-in for the Facebook Audience Network SDK: the error every load reports, as there is no
// ad service in this build.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private static final AdError NO_SERVICE = new AdError(1001, "No ad service in this build");
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    // Tells the listener, on the main thread after the caller returns, that no ad loaded.
    static void reportNoAd(final AdListener listener, final Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_SERVICE));
        }
    }
}
