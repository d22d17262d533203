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
        // Saves the captured layout with false, unlike the apply button, then sets the bubble
        // preference flag; apply() writes to disk asynchronously.
        activity.new SaveImageTask(EditTextActivity.getBitmapFromView(EditTextActivity.getTextContainer(activity)), false).execute();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.thepark.collage.bubble_id_text_new.true", true);
        editor.apply();
    }
}
