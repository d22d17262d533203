/*
 * Animates without the platform animator. start creates a single-thread scheduled executor that
 * runs FrameTicker about every 33 ms, and the ticker reports progress and ends the run. running,
 * startTime, duration and the executor are shared with FrameTicker. onProgress and the natural
 * onEnd run on the executor's thread.
 */
package unnamed;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * An animation driver that does not depend on native platform features.
 * Makes use of a ScheduledExecutorService to "tick" along a virtual timeline.
 * </p>
 *
 */
public class ScheduledAnimator implements AnimationDriver {

    /**
     * One thirtieth of a second in milliseconds, rounded from 33.33 to 33.
     */
    public static final int FRAME_INTERVAL = Math.round(1f / 30f * 1000f);

    public boolean running;
    public Interpolator interpolator;
    public AnimationCallback callback;
    public ScheduledExecutorService executor;
    public long duration;
    public long startTime;
    public final Runnable ticker = new FrameTicker(this);

    public ScheduledAnimator(Interpolator interpolator) {
        running = false;
        callback = new NoOpAnimationCallback(this);
        this.interpolator = interpolator;
    }

    public static AnimationCallback getCallback(ScheduledAnimator animator) {
        return animator.callback;
    }

    public static Interpolator getInterpolator(ScheduledAnimator animator) {
        return animator.interpolator;
    }

    @Override
    public void start(long duration) {
        if (duration >= 0) {
            this.duration = duration;
        } else {
            this.duration = 150L;
        }

        running = true;
        // onStart runs before startTime is read, so the time spent in it does not count toward the
        // duration.
        callback.onStart();
        startTime = SystemClock.uptimeMillis();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(ticker, 0, FRAME_INTERVAL, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancel() {
        // Cancel reports onEnd just like a natural finish, so the callback cannot tell the two
        // apart.
        running = false;
        executor.shutdown();
        callback.onEnd();
        // No ValueAnimator instance to stop
    }

    @Override
    public void setCallback(AnimationCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

}
