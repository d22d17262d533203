/*
 * Handles the answer to a single-image delete dialog. Yes hands the stored uri, as a string, and
 * its list position to the owning click listener's owner for deletion, and No just closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteImageClickListener owner;

    public DeleteImageConfirmListener(DeleteImageClickListener deleteImageClickListener) {
        owner = deleteImageClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // String.valueOf turns a null uri into the text "null" rather than throwing.
                owner.owner.deleteImage(String.valueOf(owner.uri), owner.position);
                dialog.dismiss();
                return;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }
    }
}
