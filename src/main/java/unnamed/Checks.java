/*
 * Static precondition helpers that throw at once: NullPointerException for a null reference,
 * IllegalStateException when run on the main thread, and IllegalArgumentException for a false
 * condition.
 */
package unnamed;

public final class Checks {
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        } else {
            return reference;
        }
    }
    public static void failIfOnMainThread(String message) {
        if (MainThreadChecker.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // A null message becomes the text "null" through String.valueOf.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
