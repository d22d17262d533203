/*
 * Banner ad listener that only reacts to errors by logging the SDK's message and numeric code;
 * loaded, clicked and impression events are ignored.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class CreationBannerAdListener implements AdListener {
    public final CreationActivity activity;

    public CreationBannerAdListener(CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Logged under the tag "Banner Error:: ", with the error code after the message and one
        // space.
        Log.e("Banner Error:: ", error.getErrorMessage() + " " + error.getErrorCode());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
