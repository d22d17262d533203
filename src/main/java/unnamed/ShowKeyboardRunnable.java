/*
 * Posted by InputTextDialog.show to toggle the soft keyboard for the dialog's input field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {

    public final InputTextDialog dialog;

    public ShowKeyboardRunnable(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) InputTextDialog.getInput(dialog).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so this
        // does not force it open.
        inputManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
