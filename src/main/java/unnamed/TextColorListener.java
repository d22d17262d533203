package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.graphics.Color;

public class TextColorListener implements ColorPickerDialog.ColorPickerListener {
    public final EditTextActivity activity;

    public TextColorListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        activity.backgroundColor = color;
        EditTextActivity.getNameView(activity).setTextColor(Color.parseColor("" + String.format("", color)));
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {

    }
}
