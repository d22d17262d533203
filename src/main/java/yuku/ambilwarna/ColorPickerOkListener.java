package yuku.ambilwarna;

import android.content.DialogInterface;

/**
 * Handles the OK button by passing the picker's current ARGB color to its listener.
 */
public class ColorPickerOkListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog picker;

    public ColorPickerOkListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does nothing when the picker was created without a listener.
        if (picker.listener != null)
            picker.listener.onColorSelected(picker, ColorPickerDialog.getColor(picker));
    }
}
