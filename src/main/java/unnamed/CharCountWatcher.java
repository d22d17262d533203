/*
 * Keeps the dialog's counter showing how much of a 33-unit budget remains, as measured by
 * TextWidthUtils.weightedLength, and turns the counter red once the budget is exceeded.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.text.Editable;
import android.text.TextWatcher;

public class CharCountWatcher implements TextWatcher {

    public final InputTextDialog dialog;

    public CharCountWatcher(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        long length = TextWidthUtils.weightedLength(s);
        // The count may go negative: a weighted length of 35 shows "-2", which
        // InputTextDialog.submit later parses and uses to refuse the text.
        InputTextDialog.getCountView(dialog).setText(String.valueOf(33L - length));
        // A length of exactly 33 stays grey; only values above it turn red.
        if (length > 33L)
            InputTextDialog.getCountView(dialog).setTextColor(InputTextDialog.getDialogContext(dialog).getResources().getColor(R.color.red_e73a3d));
        else
            InputTextDialog.getCountView(dialog).setTextColor(InputTextDialog.getDialogContext(dialog).getResources().getColor(R.color.grey_8b8b8b));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
