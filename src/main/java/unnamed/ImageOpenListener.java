/*
 * Opens FullImageActivity for one album image when its view is tapped.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FullImageActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ImageOpenListener implements View.OnClickListener {
    public final CreationActivity.AlbumAdapter owner;
    public final Uri uri;

    public ImageOpenListener(CreationActivity.AlbumAdapter albumAdapter, Uri uri) {
        owner = albumAdapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        // The uri goes through the static ImageHolder.uri rather than the Intent, so it has to be
        // set before startActivity, and each later tap replaces it.
        ImageHolder.uri = uri;
        owner.context.startActivity(new Intent(owner.context.getApplicationContext(), FullImageActivity.class));
    }
}
