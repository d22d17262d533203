/*
 * Lets the keyboard's done action submit the input dialog.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneEditorActionListener implements TextView.OnEditorActionListener {

    public final InputTextDialog dialog;

    public DoneEditorActionListener(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputTextDialog.performSubmit(dialog);
            // Returning true marks the action as handled; any other action id returns false so the
            // default handling runs.
            return true;
        }
        return false;
    }
}
