package unnamed;

import android.net.Uri;

public class CameraUtils {
    // Where a camera shot goes when external storage is not mounted.
    public static Uri imageUri;
}
