/*
 * Click listener that calls AppUtils.rateApp with the share activity.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.view.View;

public class RateClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public RateClickListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.rateApp(activity);
    }
}
