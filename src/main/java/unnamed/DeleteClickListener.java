/*
 * Click listener that asks for confirmation before deleting all saved images;
 * DeleteConfirmListener carries out the deletion.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationActivity activity;

    public DeleteClickListener(CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons and tells them apart by the button code it receives.
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(activity).setMessage("Are you sure to delete all saved image?").setPositiveButton("Yes", deleteConfirmListener).setNegativeButton("No", deleteConfirmListener).show();
    }
}
