/*
 * Banner listener for CutImageActivity. Only a load error does anything: its message and code are
 * logged. The load, click and impression callbacks are empty.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class CutImageBannerAdListener implements AdListener {

    public final CutImageActivity activity;

    public CutImageBannerAdListener(CutImageActivity activity) {
        this.activity = activity;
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
