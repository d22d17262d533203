package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the frame move the photo beneath it: the fingers' centre drags it, and the change in
 * their spread zooms it around that centre.
 */
public class FrameTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public float lastX, lastY, lastSpan;

    public FrameTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageLayerView layer = activity.photoLayer;
        if (layer == null) {
            return false;
        }
        // A lifting finger no longer counts, so the centre does not jump on the next move.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float x = 0, y = 0, span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                span += (float) Math.hypot(event.getX(i) - x, event.getY(i) - y) / count;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layer.move(x - lastX, y - lastY);
            if (lastSpan > 0 && span > 0) {
                layer.zoom(span / lastSpan, x, y);
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
