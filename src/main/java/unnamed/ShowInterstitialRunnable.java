package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.content.ContextWrapper;
import android.content.Intent;

public class ShowInterstitialRunnable implements Runnable {
    public final MainActivity.SaveImageTask task;

    public ShowInterstitialRunnable(MainActivity.SaveImageTask saveImageTask) {
        task = saveImageTask;
    }

    @Override
    public void run() {
        // The task's progress dialog was built on MainActivity, which its themed context wraps.
        MainActivity activity = (MainActivity) ((ContextWrapper) task.progressDialog.getContext()).getBaseContext();
        activity.adDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), ShareActivity.class));
        MainActivity.getInterstitialAd(activity).show();
    }
}
