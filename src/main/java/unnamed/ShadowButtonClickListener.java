package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.view.View;

/**
 * Opens the shadow colour picker (with alpha); nothing is captured here.
 */
public class ShadowButtonClickListener implements View.OnClickListener {

    public final EditTextActivity activity;

    public ShadowButtonClickListener(final EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShadowColorPicker(true);
	}
}
