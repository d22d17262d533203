/*
 * Holds one process-wide rated flag, which is false until code sets it.
 */
package unnamed;

public class RatingState {
    public static boolean rated;
}
