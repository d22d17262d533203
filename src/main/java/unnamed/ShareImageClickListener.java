/*
 * Click listener tied to one album image's uri that calls the album adapter's shareImage with that
 * uri when tapped.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;

import android.net.Uri;
import android.view.View;

public class ShareImageClickListener implements View.OnClickListener {
    public final CreationActivity.AlbumAdapter owner;
    public final Uri uri;

    public ShareImageClickListener(CreationActivity.AlbumAdapter albumAdapter, Uri uri) {
        owner = albumAdapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        owner.shareImage(uri);
    }
}
