package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The photo under the frame. It fills its container, starts fitted and centred, and is moved and
 * zoomed through its image matrix. Colour filters apply to what it draws.
 */
public class ImageLayerView extends ImageView {
    public final Matrix matrix = new Matrix();

    public ImageLayerView(Context context, Bitmap bitmap) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getDrawable();
        this.matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        setImageMatrix(this.matrix);
    }

    public void move(float dx, float dy) {
        this.matrix.postTranslate(dx, dy);
        setImageMatrix(this.matrix);
    }

    public void zoom(float factor, float px, float py) {
        this.matrix.postScale(factor, factor, px, py);
        setImageMatrix(this.matrix);
    }
}
