/*
 * Keeps the activity it was built with and, on every click, calls its shareToApp with the fixed
 * code 6; the clicked view is not used.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FullImageActivity;

import android.view.View;

public class MoreClickListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public MoreClickListener(FullImageActivity fullImageActivity) {
        activity = fullImageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToApp(6);
    }
}
