package unnamed;

/**
 * Placeholder so ScheduledAnimator can fire events before setCallback is called.
 */
public class NoOpAnimationCallback implements AnimationCallback {
    public final ScheduledAnimator owner;

    public NoOpAnimationCallback(ScheduledAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onStart() {
    }

}
