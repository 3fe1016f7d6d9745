// Stand-in for UMP's consent-info updater: its executor is a single background thread.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConsentInfoUpdater {
    public final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "consent-update");
        thread.setDaemon(true);
        return thread;
    });
}
