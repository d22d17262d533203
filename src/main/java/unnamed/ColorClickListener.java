/*
 * Opens EditTextActivity's text colour picker by calling showTextColorPicker with true.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final EditTextActivity activity;

    public ColorClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTextColorPicker(true);
    }
}
