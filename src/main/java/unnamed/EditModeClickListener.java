package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.view.View;

/**
 * Opens the shadow colour picker (with alpha); nothing is captured here.
 */
public class EditModeClickListener implements View.OnClickListener {

    public final EditTextActivity activity;

    public EditModeClickListener(final EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShadowColorPicker(true);
	}
}
