/*
 * Each constant copies one id from the library's generated R.id class, so code outside the library
 * can name the picker's views through this class. The values are whatever R holds for those ids.
 */
package yuku.ambilwarna;

/** Ids of the views in the library's ambilwarna_dialog layout, as ColorPickerDialog looks them up. */
public final class AmbilWarnaViewIds {
    public static final int ambilwarna_viewHue = R.id.ambilwarna_viewHue;
    public static final int ambilwarna_viewSatBri = R.id.ambilwarna_viewSatBri;
    public static final int ambilwarna_cursor = R.id.ambilwarna_cursor;
    public static final int ambilwarna_oldColor = R.id.ambilwarna_oldColor;
    public static final int ambilwarna_newColor = R.id.ambilwarna_newColor;
    public static final int ambilwarna_target = R.id.ambilwarna_target;
    public static final int ambilwarna_viewContainer = R.id.ambilwarna_viewContainer;
    public static final int ambilwarna_overlay = R.id.ambilwarna_overlay;
    public static final int ambilwarna_alphaCursor = R.id.ambilwarna_alphaCursor;
    public static final int ambilwarna_alphaCheckered = R.id.ambilwarna_alphaCheckered;
}
