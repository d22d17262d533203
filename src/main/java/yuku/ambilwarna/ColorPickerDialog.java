package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import yuku.ambilwarna.AmbilWarnaSquare;

/**
 * A simple color picker dialog containing an {@link AmbilWarnaSquare},
 * a hue view and OK and cancel buttons.
 */
public class ColorPickerDialog {
    /**
     * Holds the color being edited as HSV: hue in degrees from 0 to 360, saturation and value from
     * 0 to 1. Together with alpha, it is the single source for getColor and the cursor positions.
     */
    public final float[] hsv = new float[3];
    public final boolean hasAlpha;
    /**
     * Alpha from 0 to 255. It is fixed at 255 when hasAlpha is false, because the constructor
     * forces the color opaque.
     */
    public int alpha;
    /**
     * May be null; ColorPickerOkListener checks for null before calling it.
     */
    public final ColorPickerListener listener;

    public final AlertDialog dialog;

    public final View viewHue;
    public final AmbilWarnaSquare viewSatBri;
    public final View viewNewColor;
    public final View viewOldColor;
    public final ImageView viewHueCursor;
    public final ImageView viewSatBriTarget;
    public final ViewGroup viewContainer;
    public final ImageView viewAlphaCursor;
    public final View viewOverlay;
    public final ImageView viewAlphaCheckered;

    public interface ColorPickerListener {
        /**
         * Called when the user clicks OK button
         */
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(final Context context, int color, boolean hasAlpha,
                             ColorPickerListener listener) {

        this.hasAlpha = hasAlpha;
        this.listener = listener;

        if (!hasAlpha)
            // Fully opaque color.
            color |= 0xff000000;

        // colorToHSV drops alpha, so alpha is read from the color separately.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);

        // Initialize the custom view.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AmbilWarnaLayoutIds.ambilwarna_dialog, null);
        viewHue = view.findViewById(AmbilWarnaViewIds.ambilwarna_viewHue);
        viewSatBri = view.findViewById(AmbilWarnaViewIds.ambilwarna_viewSatBri);
        viewHueCursor = view.findViewById(AmbilWarnaViewIds.ambilwarna_cursor);
        viewOldColor = view.findViewById(AmbilWarnaViewIds.ambilwarna_oldColor);
        viewNewColor = view.findViewById(AmbilWarnaViewIds.ambilwarna_newColor);
        viewSatBriTarget = view.findViewById(AmbilWarnaViewIds.ambilwarna_target);
        viewContainer = view.findViewById(AmbilWarnaViewIds.ambilwarna_viewContainer);
        viewOverlay = view.findViewById(AmbilWarnaViewIds.ambilwarna_overlay);
        viewAlphaCursor = view.findViewById(AmbilWarnaViewIds.ambilwarna_alphaCursor);
        viewAlphaCheckered = view.findViewById(AmbilWarnaViewIds.ambilwarna_alphaCheckered);

        // The alpha strip, its cursor and the overlay are hidden unless alpha editing is on, and
        // the alpha touch listener is attached only in that case.
        viewOverlay.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);
        viewAlphaCursor.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);
        viewAlphaCheckered.setVisibility(hasAlpha ? View.VISIBLE : View.GONE);

        // The saturation/brightness square is drawn for the current hue.
        viewSatBri.setHue(getHue());
        // Both swatches start with the starting color.
        viewOldColor.setBackgroundColor(color);
        viewNewColor.setBackgroundColor(color);

        viewHue.setOnTouchListener(new HueTouchListener(this));
        if (hasAlpha) {
            viewAlphaCheckered.setOnTouchListener(new AlphaTouchListener(this));
        }
        viewSatBri.setOnTouchListener(new SaturationTouchListener(this));

        // OnClickListener untuk tombol "OK"
        dialog = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, new ColorPickerOkListener(this))
                        .setNegativeButton(android.R.string.cancel, new PickerCancelButtonListener(this))
                        .setOnCancelListener(new PickerCancelListener(this)).create();
        // Zero spacing lets the custom view fill the dialog.
        dialog.setView(view, 0, 0, 0, 0);

        // We want to know the exact size of some views *before* the dialog is
        // being shown (although the dialog is not yet shown, the views are
        // already laid out), so let's get informed when the layout happens so
        // that we can update the views as we want.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ColorPickerLayoutListener(this, view));
    }

    public final float getValue() {
        return hsv[2];
    }

    /**
     * Places the alpha cursor on the checkered strip, with full opacity at the top. For example,
     * with a height of 255 px, alpha 255 gives offset 0 and alpha 0 gives offset 255. The cursor
     * is centred on the strip's left edge, and the container padding is subtracted because the
     * margins are relative to the padded container.
     */
    public void updateAlphaCursor() {
        float a = (float) viewAlphaCheckered.getMeasuredHeight()
                - ((getAlpha() * (float) viewAlphaCheckered.getMeasuredHeight()) / 0xff);
        final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewAlphaCursor
                .getLayoutParams();
        p.leftMargin = (int) (viewAlphaCheckered.getLeft()
                - Math.floor(viewAlphaCursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        p.topMargin = (int) (viewAlphaCheckered.getTop() + a
                - Math.floor(viewAlphaCursor.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());
        viewAlphaCursor.setLayoutParams(p);
    }

    public void updateHueCursor() {
        // Hue maps to height inverted, so 0 is at the bottom before the wrap check. For example,
        // with a height of 300, hue 90 gives 75, then 225 from the top.
        float h = (getHue() * (float) viewHue.getMeasuredHeight()) / 360.f;
        h = (float) viewHue.getMeasuredHeight() - h;
        // Hue 0 would otherwise sit at the very bottom, so it is moved to the top, where hue 360
        // also lands.
        if (h == viewHue.getMeasuredHeight())
            h = 0f;

        final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewHueCursor
                .getLayoutParams();
        p.leftMargin = (int) (viewHue.getLeft()
                - Math.floor(viewHueCursor.getMeasuredWidth() / 2) - viewContainer
                .getPaddingLeft());
        p.topMargin = (int) (viewHue.getTop() + h
                - Math.floor(viewHueCursor.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());
        viewHueCursor.setLayoutParams(p);
    }

    /**
     * Saturation maps left to right across the width and value maps top to bottom inverted. For
     * example, with a 200×200 square, saturation 0.5 and value 0.25 place the target at (100, 150)
     * before it is centred.
     */
    public void updateSatBriCursor() {
        float s = getSaturation() * viewSatBri.getMeasuredWidth();
        float b = (1f - getValue()) * viewSatBri.getMeasuredHeight();

        final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewSatBriTarget
                .getLayoutParams();
        p.leftMargin = (int) (viewSatBri.getLeft() + s
                - Math.floor(viewSatBriTarget.getMeasuredWidth() / 2) - viewContainer
                .getPaddingLeft());
        p.topMargin = (int) (viewSatBri.getTop() + b
                - Math.floor(viewSatBriTarget.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());
        viewSatBriTarget.setLayoutParams(p);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Draws a vertical gradient from the current color at the top to fully transparent at the
     * bottom, matching the alpha cursor, which puts alpha 255 at the top.
     */
    public final void updateOverlay() {
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                Color.HSVToColor(hsv), 0x0 });
        viewOverlay.setBackgroundDrawable(gd);
    }

    /**
     * These static helpers give the listener classes access to the instance methods and the
     * hasAlpha field.
     */
    public static float getHue(ColorPickerDialog dialog) {
        return dialog.getHue();
    }

    public static void setValue(ColorPickerDialog dialog, float value) {
        dialog.setValue(value);
    }

    public static void setHue(ColorPickerDialog dialog, float hue) {
        dialog.setHue(hue);
    }

    public static void setSaturation(ColorPickerDialog dialog, float saturation) {
        dialog.setSaturation(saturation);
    }

    public static void setAlpha(ColorPickerDialog dialog, int alpha) {
        dialog.setAlpha(alpha);
    }

    public static void updateOverlay(ColorPickerDialog dialog) {
        dialog.updateOverlay();
    }

    public static boolean hasAlpha(ColorPickerDialog dialog) {
        return dialog.hasAlpha;
    }

    public static int getColor(ColorPickerDialog dialog) {
        return dialog.getColor();
    }

    public final float getHue() {
        return hsv[0];
    }

    public final float getSaturation() {
        return hsv[1];
    }

    public final float getAlpha() {
        return alpha;
    }

    /**
     * The RGB bits come from hsv and the top byte is replaced by alpha. For example, HSV red with
     * alpha 0x80 gives 0x80FF0000.
     */
    public final int getColor() {
        return Color.HSVToColor(hsv) & 0xFFFFFF | alpha << 24;
    }

    /**
     * The setters only change the stored values. Cursors, swatches and the overlay are not updated
     * here.
     */
    public final void setHue(float hue) {
        hsv[0] = hue;
    }

    public final void setSaturation(float saturation) {
        hsv[1] = saturation;
    }

    public final void setValue(float value) {
        hsv[2] = value;
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
