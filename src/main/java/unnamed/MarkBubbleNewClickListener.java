package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public class MarkBubbleNewClickListener implements View.OnClickListener {

    public final EditTextActivity activity;

    public MarkBubbleNewClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Like the apply button, clears edit mode on both selected stickers (either may be null)
        // before the capture, but saves with false, then sets the bubble preference flag;
        // apply() writes to disk asynchronously.
        if (EditTextActivity.currentSticker != null)
            EditTextActivity.currentSticker.setInEdit(false);
        if (EditTextActivity.currentBubble != null)
            EditTextActivity.currentBubble.setInEdit(false);
        activity.new SaveImageTask(EditTextActivity.getBitmapFromView(EditTextActivity.getTextContainer(activity)), false).execute();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.thepark.collage.bubble_id_text_new.true", true);
        editor.apply();
    }
}
