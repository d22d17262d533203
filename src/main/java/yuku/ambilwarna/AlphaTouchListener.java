/*
 * Turns a vertical touch on the alpha strip into an alpha from 255 at the top to 0 at the bottom.
 * It stores that alpha in the picker, moves the cursor and tints the new-color preview.
 */
package yuku.ambilwarna;

import android.view.MotionEvent;
import android.view.View;

public class AlphaTouchListener implements View.OnTouchListener {
    public final ColorPickerDialog picker;

    public AlphaTouchListener(ColorPickerDialog colorPickerDialog) {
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

            if (currY > picker.viewAlphaCheckered.getMeasuredHeight()) {
                currY = picker.viewAlphaCheckered.getMeasuredHeight() - 0.001f;
            }

            // For example, height 200 and y 100 give 255 - 127.5 = 127.5, which rounds to 128.
            int alpha = Math.round(255f - 255f / picker.viewAlphaCheckered.getMeasuredHeight() * currY);
            ColorPickerDialog.setAlpha(picker, alpha);

            // update view
            picker.updateAlphaCursor();
            int argb = ColorPickerDialog.getColor(picker);
            // The preview keeps the RGB from getColor and puts the new alpha in the top byte, so
            // alpha 128 becomes 0x80 there.
            argb = alpha << 24 | (argb & 0x00ffffff);
            picker.viewNewColor.setBackgroundColor(argb);
            return true;
        }
        return false;
    }
}
