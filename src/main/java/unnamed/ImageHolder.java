package unnamed;

import android.net.Uri;

/**
 * Values handed between screens.
 */
public class ImageHolder {
    // The last saved picture, shown and shared by ShareActivity.
    public static String savedImagePath;
    // The photo file handed to the crop screen.
    public static String photoPath;
    // The chosen frame's list position (-1 until one is chosen) and drawable.
    public static int framePosition = -1;
    public static int frameResource;
    // The creation opened in FullImageActivity.
    public static Uri uri;
}
