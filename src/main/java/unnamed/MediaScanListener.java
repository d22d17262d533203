/*
 * Drives a single media scan of one file for EditTextActivity. The activity's mediaScanner must be
 * connected with this object as its client; the connection callback starts the scan of the stored
 * path, and the completion callback disconnects.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public final EditTextActivity activity;
    public final String path;

    public MediaScanListener(EditTextActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        activity.mediaScanner.scanFile(path, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }
}
