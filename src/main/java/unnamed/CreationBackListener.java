/*
 * Click listener that passes a tap to CreationActivity's onBackPressed, giving the view the same
 * effect as the Back key.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.view.View;

public class CreationBackListener implements View.OnClickListener {
    public final CreationActivity activity;

    public CreationBackListener(CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
