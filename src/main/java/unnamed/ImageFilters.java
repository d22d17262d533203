/*
 * Each effect builds a 4x5 colour matrix from small builders (saturation, per-channel scale,
 * additive offset, contrast) that chain joins in order, then sets it on the view as a
 * ColorMatrixColorFilter. Each row gives R, G, B or A as four channel multipliers plus an added
 * term on the 0 to 255 scale, and results are clamped to that range.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for an ImageView. Each replaces the view's colour filter, so effects never stack.
 */
public class ImageFilters {

    public static void applyFilter0(ImageView imageView) {
        // Grayscale
        apply(imageView, saturation(0f));
    }

    public static void applyFilter1(ImageView imageView) {
        // Sepia
        apply(imageView, chain(saturation(0f), scale(1f, 0.95f, 0.82f)));
    }

    public static void applyFilter2(ImageView imageView) {
        // Negative
        apply(imageView, new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    }

    public static void applyFilter3(ImageView imageView) {
        // Vivid
        apply(imageView, saturation(1.8f));
    }

    public static void applyFilter4(ImageView imageView) {
        // Warm
        apply(imageView, scale(1.2f, 1.05f, 0.8f));
    }

    public static void applyFilter5(ImageView imageView) {
        // Cool
        apply(imageView, scale(0.85f, 1f, 1.25f));
    }

    public static void applyFilter6(ImageView imageView) {
        // Bright
        apply(imageView, offset(40f, 40f, 40f));
    }

    public static void applyFilter7(ImageView imageView) {
        // Dark
        apply(imageView, scale(0.65f, 0.65f, 0.65f));
    }

    public static void applyFilter8(ImageView imageView) {
        // High contrast
        apply(imageView, contrast(1.5f));
    }

    public static void applyFilter9(ImageView imageView) {
        // Low contrast
        apply(imageView, contrast(0.6f));
    }

    public static void applyFilter10(ImageView imageView) {
        // Vintage: faded colour with a warm cast
        apply(imageView, chain(saturation(0.5f), scale(1.1f, 1f, 0.8f)));
    }

    public static void applyFilter11(ImageView imageView) {
        // Black and white with strong contrast
        apply(imageView, chain(saturation(0f), contrast(1.8f)));
    }

    public static void applyFilter12(ImageView imageView) {
        // Green tint
        apply(imageView, scale(0.85f, 1.2f, 0.85f));
    }

    public static void applyFilter13(ImageView imageView) {
        // Purple tint
        apply(imageView, scale(1.15f, 0.8f, 1.2f));
    }

    public static void applyFilter14(ImageView imageView) {
        // Channel swap: red from blue, green from red, blue from green
        apply(imageView, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}));
    }

    public static void applyFilter15(ImageView imageView) {
        // Polaroid
        apply(imageView, new ColorMatrix(new float[]{1.438f, -0.062f, -0.062f, 0, -5f, -0.122f, 1.378f, -0.122f, 0, 13f, -0.016f, -0.016f, 1.483f, 0, -2f, 0, 0, 0, 1, 0}));
    }

    public static void applyFilter16(ImageView imageView) {
        // Faded: little colour, lifted shadows
        apply(imageView, chain(chain(saturation(0.4f), contrast(0.8f)), offset(20f, 20f, 20f)));
    }

    public static void applyFilter17(ImageView imageView) {
        // Red glow
        apply(imageView, chain(scale(1.3f, 0.9f, 0.9f), offset(25f, 0f, 0f)));
    }

    public static void applyFilter18(ImageView imageView) {
        // Teal tone
        apply(imageView, chain(saturation(0.3f), scale(0.7f, 1.1f, 1.15f)));
    }

    public static void apply(ImageView imageView, ColorMatrix colorMatrix) {
        // A new filter object replaces the previous one on every call.
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static ColorMatrix saturation(float value) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // 0 gives grey, 1 leaves colours unchanged, and values above 1 strengthen them.
        colorMatrix.setSaturation(value);
        return colorMatrix;
    }

    public static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // An alpha scale of 1 keeps transparency unchanged.
        colorMatrix.setScale(red, green, blue, 1f);
        return colorMatrix;
    }

    public static ColorMatrix offset(float red, float green, float blue) {
        // The identity matrix with the three values in the added-term column.
        return new ColorMatrix(new float[]{1, 0, 0, 0, red, 0, 1, 0, 0, green, 0, 0, 1, 0, blue, 0, 0, 0, 1, 0});
    }

    // Scales each channel around mid-grey.
    public static ColorMatrix contrast(float value) {
        // For 1.5 the shift is minus 64: 128 stays 128, 200 becomes 236 and 50 becomes 11. For 0.6
        // the shift is 51.2 and 200 becomes 171.2.
        float shift = 128f * (1f - value);
        return new ColorMatrix(new float[]{value, 0, 0, 0, shift, 0, value, 0, 0, shift, 0, 0, value, 0, shift, 0, 0, 0, 1, 0});
    }

    // The first matrix, then the second.
    public static ColorMatrix chain(ColorMatrix first, ColorMatrix second) {
        // postConcat changes first in place and returns it, so the first argument must not be a
        // matrix in use elsewhere; every call here passes a new one.
        first.postConcat(second);
        return first;
    }
}
