/*
 * Maps a vertical touch on the hue strip to a hue from 360 at the top down toward 0 at the bottom.
 * It stores the hue, then updates the saturation square, the cursor, the preview and the overlay
 * in that order.
 */
package yuku.ambilwarna;

import android.view.MotionEvent;
import android.view.View;

public class HueTouchListener implements View.OnTouchListener {
    public final ColorPickerDialog picker;

    public HueTouchListener(ColorPickerDialog colorPickerDialog) {
        picker = colorPickerDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float currY;
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            currY = event.getY();
            if (currY < 0) {
                currY = 0;
            }
            if (currY > picker.viewHue.getMeasuredHeight()) {
                currY = picker.viewHue.getMeasuredHeight() - 0.001f;
            }

            // For example, height 360 and y 90 give 360 - 90 = 270; holding y just under the
            // height keeps the bottom hue slightly above 0.
            float hue = 360f - 360f / picker.viewHue.getMeasuredHeight() * currY;
            // The top edge yields 360, which is folded to 0 because both mean the same hue.
            if (hue == 360f) {
                hue = 0;
            }
            ColorPickerDialog.setHue(picker, hue);

            // update view
            picker.viewSatBri.setHue(ColorPickerDialog.getHue(picker));
            picker.updateHueCursor();
            picker.viewNewColor.setBackgroundColor(ColorPickerDialog.getColor(picker));
            ColorPickerDialog.updateOverlay(picker);

            return true;
        }
        return false;
    }
}
