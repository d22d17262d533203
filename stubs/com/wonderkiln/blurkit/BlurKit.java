// Stand-in for the BlurKit library: takes a snapshot of a view and blurs it with a box blur in
// plain Java (no RenderScript).
package com.wonderkiln.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BlurKit {
    private static final BlurKit INSTANCE = new BlurKit();

    public static void init(Context context) {
        // Nothing to set up: the blur needs no context or native script.
    }

    public static BlurKit getInstance() {
        return INSTANCE;
    }

    // Returns a blurred copy of what the view shows.
    public Bitmap blur(View src, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, src.getWidth()), Math.max(1, src.getHeight()), Bitmap.Config.ARGB_8888);
        src.draw(new Canvas(bitmap));
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, rows, w, h, radius, 1, w);
        pass(rows, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Averages each pixel over 2r+1 neighbours along lines of len pixels (edges repeat);
    // pixel i of line j sits at j * lineStep + i * step.
    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int n = 2 * r + 1;
        int[] sum = new int[4];
        for (int j = 0; j < lines; j++) {
            int base = j * lineStep;
            java.util.Arrays.fill(sum, 0);
            for (int k = -r; k <= r; k++) {
                add(sum, in[base + clamp(k, len) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                int color = 0;
                for (int c = 0; c < 4; c++) {
                    color |= (sum[c] / n) << (24 - 8 * c);
                }
                out[base + i * step] = color;
                add(sum, in[base + clamp(i + r + 1, len) * step], 1);
                add(sum, in[base + clamp(i - r, len) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 255);
        }
    }

    private static int clamp(int i, int len) {
        return Math.max(0, Math.min(len - 1, i));
    }
}
