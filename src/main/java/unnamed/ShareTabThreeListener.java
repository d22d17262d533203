/*
 * Click listener that passes the fixed option 3 to the share activity's handleShareOption; the
 * sibling listeners pass 1, 2 and 7.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.view.View;

public class ShareTabThreeListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareTabThreeListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleShareOption(3);
    }
}
