/*
 * Maps a touch in the saturation-brightness square to saturation from left to right and value from
 * bottom to top. It stores both in the picker, then moves the cursor and repaints the preview.
 */
package yuku.ambilwarna;

import android.view.MotionEvent;
import android.view.View;

public class SaturationTouchListener implements View.OnTouchListener {
    public final ColorPickerDialog picker;

    public SaturationTouchListener(ColorPickerDialog colorPickerDialog) {
        picker = colorPickerDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float currY;
        float currX;

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            currX = event.getX();
            currY = event.getY();
            if (currX < 0) {
                currX = 0;
            }
            // Unlike the hue and alpha strips, both axes clamp to the full size inclusive, so the
            // right edge gives saturation exactly 1 and the bottom edge gives value exactly 0.
            if (currX > picker.viewSatBri.getMeasuredWidth()) {
                currX = picker.viewSatBri.getMeasuredWidth();
            }
            if (currY < 0) {
                currY = 0;
            }
            if (currY > picker.viewSatBri.getMeasuredHeight()) {
                currY = picker.viewSatBri.getMeasuredHeight();
            }


            // calculate saturation
            ColorPickerDialog.setSaturation(picker, (1f / picker.viewSatBri.getMeasuredWidth() * currX));
            // calculate value
            ColorPickerDialog.setValue(picker, 1f - (1f / picker.viewSatBri.getMeasuredHeight() * currY));

            // update view
            picker.updateSatBriCursor();
            picker.viewNewColor.setBackgroundColor(ColorPickerDialog.getColor(picker));

            return true;
        }
        return false;
    }
}
