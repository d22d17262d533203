package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.view.View;

/**
 * Puts the text confirmed in the input dialog into the bubble it was opened for, or into the
 * screen's name text when there is none.
 */
public class TextConfirmedListener implements InputTextDialog.OnTextConfirmedListener {
    public final EditTextActivity activity;

    public TextConfirmedListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view, String text) {
        if (view instanceof BubbleView) {
            ((BubbleView) view).setText(text);
        } else {
            EditTextActivity.getNameText(this.activity).setText(text);
        }
    }
}
