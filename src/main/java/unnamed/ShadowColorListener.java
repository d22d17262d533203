package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;


import yuku.ambilwarna.ColorPickerDialog;

/**
 * Applies a color chosen in the picker as the shadow color of the editor's name text. It keeps the
 * stored shadow radius and offsets.
 */
public class ShadowColorListener implements ColorPickerDialog.ColorPickerListener {
    public final EditTextActivity activity;

    public ShadowColorListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        activity.selectedColor = color;
        // setShadowLayer takes all four values at once, so the color is stored first and then the
        // layer is rebuilt from the stored radius, dx and dy.
        EditTextActivity.setShadowColor(activity, color);
        EditTextActivity.getNameText(activity).setShadowLayer(EditTextActivity.getShadowRadius(activity), EditTextActivity.getShadowDx(activity), EditTextActivity.getShadowDy(activity), EditTextActivity.getShadowColor(activity));
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {

    }
}
