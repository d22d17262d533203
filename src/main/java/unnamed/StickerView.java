/*
 * Draws one bitmap through a shared matrix that maps bitmap space to view space. setBitmap clears
 * placed and calls place, which waits until the view has a size, so onSizeChanged tries again
 * after layout. Before each draw and each touch, mapCorners refreshes the transformed corners so
 * that the outline, the controls and the hit tests agree. onTouchEvent chooses a mode on down,
 * applies MOVE or RESIZE on each move, and calls the listener for DELETE or TOP on up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that is moved by dragging it, scaled and rotated by dragging its bottom-right control,
 * deleted by its top-left control and raised by its top-right control. It covers its whole parent;
 * touches that miss the bitmap and its controls are left to the views below.
 */
public class StickerView extends View {
    /**
     * Modes are chosen on ACTION_DOWN. DELETE and TOP act on ACTION_UP only if the finger is still
     * on the same control.
     */
    public static final int NONE = 0, MOVE = 1, RESIZE = 2, DELETE = 3, TOP = 4;

    public Bitmap bitmap;
    /**
     * MOVE and RESIZE post their changes onto whatever place set up, so the transform builds up
     * over gestures.
     */
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four x,y pairs for the corners. They are valid only after mapCorners has run against the
     * current matrix.
     */
    public final float[] corners = new float[8];
    /**
     * Radius of a control circle in pixels. A touch within 1.5 times this counts as a hit, for
     * example 18 px at density 1.
     */
    public final float radius;
    public boolean inEdit;
    /**
     * Once the first fit is applied this stays true, so later size changes keep the user's moves
     * instead of fitting the bitmap again.
     */
    public boolean placed;
    public int mode = NONE;
    /**
     * Previous touch point, updated after every handled event and used as the base for each move
     * delta.
     */
    public float lastX, lastY;
    /**
     * Called with no null check for a body touch, a delete or a raise, so it must be set before
     * the bitmap is touched.
     */
    public StickerViewListener listener;

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels, for example 24 px at density 2.
        this.radius = 12 * getResources().getDisplayMetrics().density;
        this.linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // Fits the bitmap's longer side to half the view's shorter side, centred.
    public void place() {
        // With no bitmap, or before layout when the width is 0, there is nothing to fit yet;
        // onSizeChanged calls this again once the size is known.
        if (this.placed || this.bitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 bitmap give 540 / 2000 = 0.27. The translation
        // is then (1080 - 540) / 2 = 270 across and (1920 - 270) / 2 = 825 down.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(this.bitmap.getWidth(), this.bitmap.getHeight());
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate((getWidth() - this.bitmap.getWidth() * scale) / 2, (getHeight() - this.bitmap.getHeight() * scale) / 2);
        this.placed = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // corners: top-left, top-right, bottom-right, bottom-left in view coordinates.
    public void mapCorners() {
        float w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
        // Maps the bitmap's own corners through the matrix, so rotation and scale are included.
        // Callers must have checked that bitmap is not null.
        this.matrix.mapPoints(this.corners, new float[]{0, 0, w, 0, w, h, 0, h});
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        if (!this.inEdit) {
            return;
        }
        mapCorners();
        float[] c = this.corners;
        this.linePaint.setColor(0xFF2196F3);
        // Joins each corner to the next, wrapping from the last back to the first with % 8, to
        // outline the transformed bitmap.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], this.linePaint);
        }
        // m is the half-size of the mark drawn inside each control.
        float r = this.radius, m = this.radius / 2;
        // Corner 0 gets an X mark; this is the control that onTouchEvent tests for DELETE.
        drawControl(canvas, c[0], c[1], Color.RED);
        canvas.drawLine(c[0] - m, c[1] - m, c[0] + m, c[1] + m, this.linePaint);
        canvas.drawLine(c[0] - m, c[1] + m, c[0] + m, c[1] - m, this.linePaint);
        // Corner 1 gets an upward arrow made of one vertical stroke and two strokes meeting at its
        // top; this is the TOP control.
        drawControl(canvas, c[2], c[3], 0xFFF57C00);
        canvas.drawLine(c[2], c[3] - m, c[2], c[3] + m, this.linePaint);
        canvas.drawLine(c[2] - m, c[3], c[2], c[3] - m, this.linePaint);
        canvas.drawLine(c[2] + m, c[3], c[2], c[3] - m, this.linePaint);
        // Corner 2 gets a diagonal stroke ending in two small circles; this is the RESIZE control.
        drawControl(canvas, c[4], c[5], 0xFF2E7D32);
        canvas.drawLine(c[4] - m, c[5] - m, c[4] + m, c[5] + m, this.linePaint);
        canvas.drawCircle(c[4] + m, c[5] + m, r / 6, this.linePaint);
        canvas.drawCircle(c[4] - m, c[5] - m, r / 6, this.linePaint);
    }

    // A filled circle; the paint is left white for the mark the caller draws inside it.
    public void drawControl(Canvas canvas, float x, float y, int color) {
        this.linePaint.setColor(color);
        canvas.drawCircle(x, y, this.radius, this.linePaint);
        this.linePaint.setColor(Color.WHITE);
    }

    public boolean near(float x, float y, int corner) {
        // corner 0 to 3 picks a pair from corners, so mapCorners must have run first.
        return Math.hypot(x - this.corners[corner * 2], y - this.corners[corner * 2 + 1]) <= this.radius * 1.5f;
    }

    /**
     * Maps the touch back into bitmap space with the inverse matrix and tests it against the
     * bitmap's bounds, so a rotated sticker is hit on its real shape and not on its bounding box.
     */
    public boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= this.bitmap.getWidth() && p[1] <= this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            // Returning false leaves the event to the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        mapCorners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The controls are tested before the body, so a touch on a control that overlaps
                // the bitmap picks the control; controls count only while inEdit.
                if (this.inEdit && near(x, y, 0)) {
                    this.mode = DELETE;
                } else if (this.inEdit && near(x, y, 1)) {
                    this.mode = TOP;
                } else if (this.inEdit && near(x, y, 2)) {
                    this.mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    this.mode = MOVE;
                    this.listener.onEdit(this);
                } else {
                    this.mode = NONE;
                    // Refusing ACTION_DOWN means this view gets no more events from this gesture,
                    // and lastX and lastY are not updated.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MOVE) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == RESIZE) {
                    // The midpoint of corners 0 and 2 is the bitmap's centre under any rotation,
                    // so scaling and rotating about it keep the sticker in place.
                    float cx = (this.corners[0] + this.corners[4]) / 2, cy = (this.corners[1] + this.corners[5]) / 2;
                    double before = Math.hypot(this.lastX - cx, this.lastY - cy), after = Math.hypot(x - cx, y - cy);
                    // before > 0 prevents a division by zero, and after > radius stops the sticker
                    // collapsing when the finger reaches the centre. Moving from 100 px to 150 px
                    // from the centre scales by 1.5.
                    if (before > 0 && after > this.radius) {
                        float scale = (float) (after / before);
                        this.matrix.postScale(scale, scale, cx, cy);
                        // Rotates by the change in the finger's angle about the centre between the
                        // last event and this one.
                        this.matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(this.lastY - cy, this.lastX - cx)), cx, cy);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The callback fires only if the finger is released still on the control it
                // pressed.
                if (this.mode == DELETE && near(x, y, 0)) {
                    this.listener.onDelete();
                } else if (this.mode == TOP && near(x, y, 1)) {
                    this.listener.onTop(this);
                }
                this.mode = NONE;
                break;
        }
        // Also runs for ACTION_UP, so the next gesture's first MOVE measures from its own DOWN
        // point.
        this.lastX = x;
        this.lastY = y;
        return true;
    }

    public interface StickerViewListener {
        void onDelete();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
