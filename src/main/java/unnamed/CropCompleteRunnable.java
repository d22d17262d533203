/*
 * Finishes an image-cutting screen once cropping is done. Run on a CutImageActivity, it closes the
 * loading dialog, stores the cropped bitmap in a static field of that activity, reports RESULT_OK,
 * finishes the screen and shows its interstitial ad.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;

import android.app.Activity;

public class CropCompleteRunnable implements Runnable {

    public final CutImageActivity activity;

    public CropCompleteRunnable(CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        // The result goes into a static field instead of a result Intent, so the caller must read
        // CutImageActivity.croppedResult after it receives RESULT_OK.
        CutImageActivity.croppedResult = activity.cropImageView.getCroppedBitmap();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        CutImageActivity.getInterstitialAd(activity).show();
    }
}
