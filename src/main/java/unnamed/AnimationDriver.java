package unnamed;

/**
 * Runs an animation for a given duration and reports it to an {@link AnimationCallback}.
 */
public interface AnimationDriver {
    void start(long duration);

    void cancel();

    void setCallback(AnimationCallback callback);
}
