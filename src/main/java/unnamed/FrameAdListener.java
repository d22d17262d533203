/*
 * Banner listener for FrameActivity that only logs errors, as BannerAdListener does.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FrameActivity;

public class FrameAdListener extends BannerAdListener {

    public FrameAdListener(FrameActivity activity) {
        super(activity);
    }
}
