// Stand-in for Play services' Task implementation (also serves as a ListenableFuture): minimal, for compiling.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AsyncResultImpl implements AsyncResult, ListenableFuture, OptionalValue {
    public boolean canceled;
    private boolean done;
    private Object value;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object result, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return done && !canceled && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized boolean hasValue() {
        return done && exception == null;
    }

    @Override
    public synchronized Object getValue() {
        return value;
    }

    @Override
    public void addListener(Executor executor, Runnable listener) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }
}
