package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MainActivity.SaveImageTask task;

    public ScanCompletedListener(MainActivity.SaveImageTask saveImageTask) {
        task = saveImageTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The saved picture is now in the media store, so galleries list it.
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
