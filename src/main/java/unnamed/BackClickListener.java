/*
 * Makes FullImageActivity's on-screen back button call onBackPressed, so it acts like the system
 * back key.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FullImageActivity;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public BackClickListener(FullImageActivity fullImageActivity) {
        activity = fullImageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
