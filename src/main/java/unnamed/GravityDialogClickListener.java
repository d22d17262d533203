/*
 * Each click builds and shows a new alert dialog whose three buttons set the horizontal alignment
 * of the activity's name text.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

public class GravityDialogClickListener implements View.OnClickListener {

    public final EditTextActivity activity;

    public GravityDialogClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Text gravity");
        // Buttons are matched to alignments by their labels: positive aligns right, negative
        // centers and neutral aligns left, and where each one appears on screen depends on the
        // dialog's own layout.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"RIGHT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice replaces the whole gravity value, so any vertical gravity set
                // earlier on the text is dropped.
                EditTextActivity.getNameText(activity).setGravity(Gravity.RIGHT);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"CENTER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditTextActivity.getNameText(activity).setGravity(Gravity.CENTER);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"LEFT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditTextActivity.getNameText(activity).setGravity(Gravity.LEFT);
            }
        });
        alertDialog.show();
    }
}
