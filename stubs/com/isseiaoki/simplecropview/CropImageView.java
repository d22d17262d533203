// Stand-in for the SimpleCropView library's CropImageView: shows a bitmap fitted into the view
// with a crop frame over it (dragged to move; in FREE mode a corner drag resizes it), rotates the
// bitmap, and cuts out the framed part. The frame is kept in image coordinates.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub extends View, unlike SimpleCropView, whose CropImageView extends ImageView, so the
 * inherited ImageView calls such as setImageResource do not exist here.
 */
public class CropImageView extends View {
    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    private static final float[] RATIOS = {0f, -1f, 1f, 3f / 4f, 4f / 3f, 9f / 16f, 16f / 9f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    // Frame width / height: 0 = free, -1 = the image's own ratio.
    private float ratio;
    private float lastX, lastY;
    // Corner being dragged in FREE mode (bit 0: right edge, bit 1: bottom edge), -1 = moving.
    private int corner = -1;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return this.bitmap;
    }

    public void setCropMode(CropMode mode) {
        this.ratio = RATIOS[mode.ordinal()];
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratio = (float) ratioX / ratioY;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (this.bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
            setImageBitmap(Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true));
        }
    }

    public Bitmap getCroppedBitmap() {
        if (this.bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(this.frame.left)), top = Math.max(0, Math.round(this.frame.top));
        int right = Math.min(this.bitmap.getWidth(), Math.round(this.frame.right));
        int bottom = Math.min(this.bitmap.getHeight(), Math.round(this.frame.bottom));
        return Bitmap.createBitmap(this.bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    // Largest frame of the ratio centred in the image; the whole image when free.
    private void resetFrame() {
        if (this.bitmap != null) {
            float w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
            float r = this.ratio < 0 ? w / h : this.ratio, fw = w, fh = h;
            if (r > 0 && w / h > r) {
                fw = h * r;
            } else if (r > 0) {
                fh = w / r;
            }
            this.frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = imageToView();
        canvas.drawBitmap(this.bitmap, matrix, this.paint);
        RectF image = new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()), box = new RectF();
        matrix.mapRect(image);
        matrix.mapRect(box, this.frame);
        canvas.save();
        canvas.clipRect(image);
        canvas.clipOutRect(box);
        canvas.drawColor(0x99000000);
        canvas.restore();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.paint.setColor(0xffffffff);
        canvas.drawRect(box, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        Matrix matrix = imageToView();
        float scale = matrix.mapRadius(1f), w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            RectF box = new RectF();
            matrix.mapRect(box, this.frame);
            float reach = 24 * getResources().getDisplayMetrics().density;
            this.corner = -1;
            // The ratio test is part of the loop condition, so corners are only picked up in FREE
            // mode. In this stub a fixed-ratio frame can only be moved, unlike SimpleCropView,
            // whose handles also resize a fixed-ratio frame while keeping its ratio.
            for (int i = 0; i < 4 && this.ratio == 0; i++) {
                float x = (i & 1) == 0 ? box.left : box.right, y = (i & 2) == 0 ? box.top : box.bottom;
                if (Math.hypot(event.getX() - x, event.getY() - y) < reach) {
                    this.corner = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = (event.getX() - this.lastX) / scale, dy = (event.getY() - this.lastY) / scale;
            float min = Math.min(32 / scale, Math.min(w, h));
            if (this.corner < 0) {
                this.frame.offset(clamp(dx, -this.frame.left, w - this.frame.right), clamp(dy, -this.frame.top, h - this.frame.bottom));
            } else {
                if ((this.corner & 1) == 0) {
                    this.frame.left = clamp(this.frame.left + dx, 0, this.frame.right - min);
                } else {
                    this.frame.right = clamp(this.frame.right + dx, this.frame.left + min, w);
                }
                if ((this.corner & 2) == 0) {
                    this.frame.top = clamp(this.frame.top + dy, 0, this.frame.bottom - min);
                } else {
                    this.frame.bottom = clamp(this.frame.bottom + dy, this.frame.top + min, h);
                }
            }
            invalidate();
        }
        this.lastX = event.getX();
        this.lastY = event.getY();
        return true;
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
