/*
 * Submits the input dialog when the done view is tapped, through the same path as the keyboard's
 * done action.
 */
package unnamed;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {

    public final InputTextDialog dialog;

    public DoneClickListener(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        InputTextDialog.performSubmit(dialog);
    }
}
