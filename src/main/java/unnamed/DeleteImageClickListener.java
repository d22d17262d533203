/*
 * Delete button of an album item. It asks for confirmation, and only the dialog's Yes button
 * deletes, using the URI and list position captured when the listener was made.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DeleteImageClickListener implements View.OnClickListener {
    public final CreationActivity.AlbumAdapter owner;
    public final Uri uri;
    public final int position;

    public DeleteImageClickListener(CreationActivity.AlbumAdapter owner, Uri uri, int position) {
        this.owner = owner;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons and tells them apart by the button id it receives.
        final DeleteImageConfirmListener dialogClickListener = new DeleteImageConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setMessage("Are you sure to delete?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }
}
