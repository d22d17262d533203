package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.graphics.Color;

public class ShadowColorListener implements ColorPickerDialog.ColorPickerListener {
    public final EditTextActivity activity;

    public ShadowColorListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        activity.backgroundColor = color;
        EditTextActivity.setShadowColor(activity, Color.parseColor("" + String.format("", color)));
        EditTextActivity.getNameView(activity).setShadowLayer(EditTextActivity.getShadowRadius(activity), EditTextActivity.getShadowX(activity), EditTextActivity.getShadowY(activity), EditTextActivity.getShadowColor(activity));
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {

    }
}
