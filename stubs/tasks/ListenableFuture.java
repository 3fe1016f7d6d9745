// Stand-in for Guava's ListenableFuture: type only, for compiling.
package tasks;

import java.util.concurrent.Executor;

/**
 * Guava's ListenableFuture takes the listener before the executor and extends Future, while this
 * type takes the executor first and extends nothing.
 */
public interface ListenableFuture {
    void addListener(Executor executor, Runnable listener);
}
