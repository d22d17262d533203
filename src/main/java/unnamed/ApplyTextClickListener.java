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
        // Clears edit mode on both selected stickers, either of which may be null, before the
        // layout is captured and saved with true.
        if (EditTextActivity.selectedSticker != null)
            EditTextActivity.selectedSticker.setInEdit(false);
        if (EditTextActivity.selectedTextSticker != null)
            EditTextActivity.selectedTextSticker.setInEdit(false);
        activity.new SaveImageTask(EditTextActivity.captureView(EditTextActivity.getLayoutView(activity)), true).execute();
	}
}
