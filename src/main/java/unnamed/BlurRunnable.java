/*
 * Blurs whatever the share screen's blurImage view currently shows, with radius 25, and puts the
 * blurred bitmap back into that same view.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.ShareActivity;

import com.wonderkiln.blurkit.BlurKit;

public class BlurRunnable implements Runnable {
    public final ShareActivity activity;

    public BlurRunnable(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void run() {
        activity.blurImage.setImageBitmap(BlurKit.getInstance().blur(activity.blurImage, 25));
    }
}
