/*
 * Drives a 0-to-1 ValueAnimator and relays its lifecycle to one AnimationCallback: start maps to
 * onStart, each frame's fraction to onProgress, and the end to onEnd. The callback starts as a
 * no-op, so events fired before setCallback are dropped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * AnimationDriver implemented via {@link ValueAnimator} via the native
 * animation framework.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AnimatorDriver implements AnimationDriver,
        Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Built once in the constructor with this driver as both lifecycle and update listener, so
     * every start reuses it.
     */
    public ValueAnimator animator;
    public AnimationCallback callback = new NoOpAnimationCallback(this);

    public AnimatorDriver(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void start(long duration) {
        // A negative duration falls back to 150 ms, while zero is passed through unchanged.
        if (duration >= 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(150L);
        }
        animator.start();
    }

    /**
     * Cancellation is reported through onEnd as well, by onAnimationEnd, which follows it.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction is the interpolated one, so the interpolator given to the
        // constructor shapes these progress values.
        callback.onProgress(animation.getAnimatedFraction());
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setCallback(AnimationCallback callback) {
        // A null callback is ignored and the previous one stays in place.
        if (callback != null) {
            this.callback = callback;
        }
    }
}
