/*
 * On click, switches both selected stickers out of edit mode, then captures the text container as
 * a bitmap and starts the activity's save task with true.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.view.View;

public class ApplyTextClickListener implements View.OnClickListener {

    public final EditTextActivity activity;

    public ApplyTextClickListener(final EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both checks run before the capture, so the bitmap is taken with edit mode off; either
        // selection may be null.
        if (EditTextActivity.currentSticker != null)
            EditTextActivity.currentSticker.setInEdit(false);
        if (EditTextActivity.currentBubble != null)
            EditTextActivity.currentBubble.setInEdit(false);
        activity.new SaveImageTask(EditTextActivity.getBitmapFromView(EditTextActivity.getTextContainer(activity)), true).execute();
	}
}
