/*
 * Handles the answer to the delete-all dialog. Yes removes the app's folder on external storage
 * and empties the on-screen list, and No just closes the dialog.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The folder path is rebuilt on each confirm from the external storage root and
                // the app_name string resource.
                owner.activity.appDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + owner.activity.getResources().getString(R.string.app_name);
                File file = new File(owner.activity.appDirPath);
                try {
                    // A failure is only printed, and the list below is cleared anyway, so the
                    // screen shows nothing even if some files remain.
                    CreationActivity.deleteRecursive(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.activity.imagePaths.clear();
                owner.activity.albumAdapter.notifyDataSetChanged();
                owner.activity.updateEmptyState();
                dialog.dismiss();
                return;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }

    }
}
