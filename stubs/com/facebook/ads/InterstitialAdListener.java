// Stand-in for the Facebook Audience Network SDK: listener for full-screen ads. No ad service here.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
