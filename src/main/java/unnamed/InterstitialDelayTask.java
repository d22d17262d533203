/*
 * When run, it closes HomeActivity's loading dialog, starts FrameActivity from the application
 * context, and then shows the ad returned by HomeActivity.getInterstitialAd, in that order.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FrameActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;

import android.content.Intent;

public class InterstitialDelayTask implements Runnable {

    public final HomeActivity activity;

    public InterstitialDelayTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), FrameActivity.class));
        HomeActivity.getInterstitialAd(activity).show();
    }
}
