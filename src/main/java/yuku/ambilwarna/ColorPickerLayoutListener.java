package yuku.ambilwarna;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Positions the picker's cursors and overlay once the dialog's views have been measured.
 */
public class ColorPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerDialog picker;
    public final View layoutView;

    public ColorPickerLayoutListener(ColorPickerDialog picker, View layoutView) {
        this.picker = picker;
        this.layoutView = layoutView;
    }

    @Override
    public void onGlobalLayout() {
        // Each update reads measured sizes, which are zero before layout, so it has to run here
        // and not in the constructor.
        picker.updateHueCursor();
        if (ColorPickerDialog.hasAlpha(picker)) {
            picker.updateAlphaCursor();
        }
        picker.updateSatBriCursor();
        if (ColorPickerDialog.hasAlpha(picker)) {
            ColorPickerDialog.updateOverlay(picker);
        }
        // Unregisters after the first layout so that later layouts do not reset the cursors.
        layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
