/*
 * Click listener that passes the fixed option 1 to the share activity's handleShareOption; the
 * sibling listeners pass 2, 3 and 7.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.view.View;

public class ShareTabOneListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareTabOneListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleShareOption(1);
    }
}
