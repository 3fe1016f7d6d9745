// Stand-in for Google Mobile Ads' background initialization task: finishes initialization.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class BackgroundInitializationTask implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public BackgroundInitializationTask(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.finishInitialization(context);
    }
}
