/*
 * Listens to banner ad events on the share screen. Only errors have an effect: they log the SDK's
 * message and code. The other callbacks are empty, and the stored activity is not read.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class ShareBannerAdListener implements AdListener {
    public final ShareActivity activity;

    public ShareBannerAdListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
