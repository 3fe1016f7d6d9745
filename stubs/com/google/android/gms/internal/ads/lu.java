// Stand-in for Google Mobile Ads' executors: each task runs on a new background daemon thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class lu {
    public static final Executor a = lu::startThread;
    public static final Executor b = lu::startThread;

    private static void startThread(Runnable task) {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        thread.start();
    }
}
