// Stand-in for UMP's consent-info updater: e is its executor, a single background thread.
package e2;

import java.util.concurrent.Executors;

public class l_2 {
    public final Object e = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "consent-update");
        thread.setDaemon(true);
        return thread;
    });
}
