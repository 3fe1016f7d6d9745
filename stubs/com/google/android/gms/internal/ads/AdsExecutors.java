// Stand-in for Google Mobile Ads' executors: each task runs on a new background daemon thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class AdsExecutors {
    public static final Executor BACKGROUND = AdsExecutors::startThread;
    public static final Executor SECOND_BACKGROUND = AdsExecutors::startThread;

    private static void startThread(Runnable task) {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        thread.start();
    }
}
