/*
 * Back button for FrameActivity: a click on the bound view does whatever the activity's
 * onBackPressed does, the same as the system back key.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FrameActivity;

import android.view.View;

public class FrameBackListener implements View.OnClickListener {
    public final FrameActivity activity;

    public FrameBackListener(FrameActivity frameActivity) {
        activity = frameActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
