package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Native ad listener for HomeActivity: the ad container shows only while an ad is loaded.
 */
public class HomeNativeAdListener implements AdListener {

    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad that HomeActivity currently holds shows the container; a loaded callback for
        // any other ad object changes nothing.
        if (ad == HomeActivity.getNativeAd(activity)) {
            // The view returned by setNativeAdLayout, given the native ad container, is made
            // visible.
            HomeActivity.setNativeAdLayout(activity, activity.findViewById(R.id.native_ad_container)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Native Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
        // Any error hides the container, whichever ad failed.
        HomeActivity.setNativeAdLayout(activity, activity.findViewById(R.id.native_ad_container)).setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
