/*
 * Click listener that calls AppUtils.shareApp with the share activity.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.view.View;

public class ShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareApp(activity);
    }
}
