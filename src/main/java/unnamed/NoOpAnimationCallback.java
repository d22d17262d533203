package unnamed;

/**
 * Placeholder so a driver can fire events before setCallback is called.
 */
public class NoOpAnimationCallback implements AnimationCallback {
    public final AnimationDriver owner;

    public NoOpAnimationCallback(AnimationDriver owner) {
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
