package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;


import yuku.ambilwarna.ColorPickerDialog;

/**
 * Applies a color chosen in the picker straight to the editor's name text and records it as the
 * selected color. Cancelling changes nothing.
 */
public class TextColorListener implements ColorPickerDialog.ColorPickerListener {
    public final EditTextActivity activity;

    public TextColorListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        activity.selectedColor = color;
        EditTextActivity.getNameText(activity).setTextColor(color);
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {

    }
}
