/*
 * Issues integer ids for ad listeners from a shared atomic counter and posts ProgressRunnable work
 * to ScheduledExecutor, first to bind a new id to its listener, later to report AdState changes
 * for that id.
 */
package ads.view;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.ScheduledExecutor;
import model.AdListener;
import runnables.ProgressRunnable;

public abstract class AdIdRegistry {
    public static final SparseArray listeners = new SparseArray();
    public static final AtomicInteger nextId = new AtomicInteger();

    public static int register(AdListener adListener) {
        // A null listener gets -1, which updateState then ignores.
        if (adListener == null) {
            return -1;
        }
        int result = -1;
        // -1 marks "no id", so it is skipped if the counter wraps around to it
        while (result == -1) {
            result = nextId.incrementAndGet();
        }
        ScheduledExecutor.execute(new ProgressRunnable(result, adListener));
        return result;
    }

    public static void updateState(int i, AdState adState) {
        if (i == -1) {
            return;
        }
        ScheduledExecutor.execute(new ProgressRunnable(adState, i, 3));
    }
}
