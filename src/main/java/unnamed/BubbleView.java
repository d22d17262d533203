/*
 * Draws the text as usual, then in edit mode adds a blue stroke rectangle just inside the view's
 * edges.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A text bubble on the text screen; in edit mode it is outlined.
 */
public class BubbleView extends TextView {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean inEdit;

    public BubbleView(Context context) {
        super(context);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(0xFF2196F3);
        // 2 dp converted to pixels; at density 3 the stroke is 6 px wide.
        this.borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // Redraws at once, so the outline appears or vanishes.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.inEdit) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, this.borderPaint);
        }
    }
}
