/*
 * Click handler on a rating dialog. It turns off the static rateDialogEnabled flag, saves isRated
 * as false and dialog_count as 1, then cancels the dialog.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.app.Dialog;
import android.view.View;

public class RatingLaterListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public RatingLaterListener(ShareActivity shareActivity, Dialog dialog) {
        activity = shareActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Prefs.rateDialogEnabled = false;
        Prefs.putBoolean(activity, "isRated", false);
        Prefs.putInt(activity, "dialog_count", 1);
        // cancel is used rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
