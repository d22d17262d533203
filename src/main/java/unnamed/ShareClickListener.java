package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.view.View;

/**
 * Sends a click on the view it is attached to to the share screen as the fixed share option 6.
 */
public class ShareClickListener implements View.OnClickListener {

    public final ShareActivity activity;

    public ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleShareOption(6);
    }
}
