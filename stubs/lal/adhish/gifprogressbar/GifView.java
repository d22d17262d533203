// Stand-in for the GifProgressBar library's GifView: shows the image given to setImageResource
// as a still picture (inherited from ImageView); GIF frames are not played.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
