/*
 * When run, it takes the activity from the save task, dismisses its adDialog, starts
 * ShareActivity, and then shows the ad returned by MainActivity.getInterstitialAd, in that order.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.content.Intent;

public class ShowInterstitialRunnable implements Runnable {
    public final MainActivity.SaveImageTask task;

    public ShowInterstitialRunnable(MainActivity.SaveImageTask saveImageTask) {
        task = saveImageTask;
    }

    @Override
    public void run() {
        // The activity is used at once for its dialog and its context, so the task must still
        // return a non-null MainActivity when this runs.
        MainActivity activity = task.getActivity();
        activity.adDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), ShareActivity.class));
        MainActivity.getInterstitialAd(activity).show();
    }
}
