/*
 * Copies the source field's full text into the activity's name text on every change, so the name
 * text mirrors what is typed.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextMirrorWatcher implements TextWatcher {

    public final EditTextActivity activity;
    public final EditText source;

    public TextMirrorWatcher(final EditTextActivity activity, final EditText source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is copied each time, not just the changed range, so deletions and pastes
        // come through as well.
        EditTextActivity.getNameText(activity).setText(source.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
