/*
 * Camera button of MainActivity's image-source dialog. It closes the dialog first, then starts the
 * camera through MainActivity.launchCamera.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.app.Dialog;
import android.view.View;

public class ImageDialogCameraListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ImageDialogCameraListener(MainActivity mainActivity, Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MainActivity.launchCamera(activity);
    }
}
