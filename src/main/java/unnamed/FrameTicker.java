/*
 * Runs one tick of ScheduledAnimator. It measures the time elapsed since start and either reports
 * interpolated progress or, once past the duration, marks the animator stopped, calls onEnd and
 * shuts its executor down.
 */
package unnamed;

import android.os.SystemClock;

public class FrameTicker implements Runnable {

    public final ScheduledAnimator animator;

    public FrameTicker(ScheduledAnimator animator) {
        this.animator = animator;
    }


    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        long delta = now - animator.startTime;

        // The test is strictly greater, so a tick landing exactly on the duration still reports
        // progress and onEnd waits for the next tick.
        if (delta > animator.duration) {
            animator.running = false;
            ScheduledAnimator.getCallback(animator).onEnd();
            animator.executor.shutdown();
        } else {
            float fraction = (float) delta / animator.duration;
            fraction = Math.min(ScheduledAnimator.getInterpolator(animator).getInterpolation(fraction), 1.0f);
            ScheduledAnimator.getCallback(animator).onProgress(fraction);
        }
    }

}
