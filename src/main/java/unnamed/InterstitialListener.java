/*
 * Listens to interstitial ad events from the Facebook Audience Network SDK for either the main
 * screen or the image-cutting screen. Errors are only logged, and when an ad is dismissed the
 * owning activity's interstitial is loaded again so that the next show has a fresh ad.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {

    public final Activity activity;

    public InterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Load ads into Interstitial Ads
        (activity instanceof MainActivity ? MainActivity.getInterstitialAd((MainActivity) activity) : CutImageActivity.getInterstitialAd((CutImageActivity) activity)).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
