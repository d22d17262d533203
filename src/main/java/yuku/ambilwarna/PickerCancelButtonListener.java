/*
 * Cancel button for a ColorPickerDialog: a click tells the picker's listener that picking was
 * cancelled.
 */
package yuku.ambilwarna;

import android.content.DialogInterface;

public class PickerCancelButtonListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog picker;

    public PickerCancelButtonListener(ColorPickerDialog colorPickerDialog) {
        picker = colorPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener set, the click reports nothing; the picker itself, not the clicked
        // dialog, is passed on.
        if (picker.listener != null) {
            picker.listener.onCancel(picker);
        }
    }
}
