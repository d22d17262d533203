/*
 * Returns from the share screen to HomeActivity and closes the share screen.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import android.content.Intent;
import android.view.View;

public class HomeNavigationListener implements View.OnClickListener {
    public final ShareActivity activity;

    public HomeNavigationListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        // With CLEAR_TOP, if a HomeActivity is already in the task, every activity above it is
        // finished rather than a new one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
