// Stand-in for the ads SDK's ad-id fetch task: reads the factory's id source, for compiling.
package com.google.android.gms.internal.ads;

import android.support.v4.media.RateUsManager;

import java.util.concurrent.Callable;

public class AdIdFetchTask implements Callable<Object> {
    private final RateUsManager factory;
    private final int mode;

    public AdIdFetchTask(RateUsManager factory, int mode) {
        this.factory = factory;
        this.mode = mode;
    }

    @Override
    public Object call() {
        // Mode 0 reads the ad-id source, mode 1 the holder.
        Object source = mode == 0 ? factory.prefsName : factory.storeUrl;
        return ((AdIdSource) source).get();
    }
}
