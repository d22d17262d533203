package unnamed;

/**
 * Receives the start, the progress from 0 to 1 and the end of an {@link AnimationDriver}'s run.
 */
public interface AnimationCallback {
    void onStart();

    void onProgress(float progress);

    void onEnd();
}
