/*
 * Forwards a cancel of the color picker dialog to the picker's listener, passing the picker; if no
 * listener is set, the cancel is ignored.
 */
package yuku.ambilwarna;

import android.content.DialogInterface;

public class PickerCancelListener implements DialogInterface.OnCancelListener {
    public final ColorPickerDialog picker;

    public PickerCancelListener(ColorPickerDialog colorPickerDialog) {
        picker = colorPickerDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (picker.listener != null) {
            picker.listener.onCancel(picker);
        }
    }
}
