package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunner {
    /**
     * Runs the callable on the caller's thread and hands back its result or its exception.
     */
    public static Object run(Callable callable) throws Exception {
        return callable.call();
    }
}
