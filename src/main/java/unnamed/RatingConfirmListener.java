package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.app.Dialog;
import android.view.View;

/**
 * Rating dialog's confirm button. It opens the rating flow, then saves the dialog count (one higher
 * on the first rating) and sets isRated to true.
 */
public class RatingConfirmListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public RatingConfirmListener(ShareActivity shareActivity, Dialog dialog) {
        activity = shareActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.rateApp(activity);
        // Once rated, the visit itself already moved the count on, so it is not counted twice.
        if (!Prefs.getBoolean(activity, "isRated")) activity.dialogCount++;
        Prefs.putInt(activity, "dialog_count", activity.dialogCount);
        Prefs.putBoolean(activity, "isRated", true);
        dialog.dismiss();
    }
}
