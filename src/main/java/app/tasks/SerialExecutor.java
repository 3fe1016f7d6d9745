/*
 * Runs submitted tasks one at a time, in submission order, on the delegate executor. Each task is
 * wrapped in a kind-0 DispatchRunnable whose finally step calls scheduleNext. active becomes null
 * only once the queue has drained, and that is when execute starts the queue again.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque();
    public final Object lock = new Object();

    public SerialExecutor(u0_2 executor) {
        this.delegate = executor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.delegate.execute(this.active);
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchRunnable(this, 0, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
