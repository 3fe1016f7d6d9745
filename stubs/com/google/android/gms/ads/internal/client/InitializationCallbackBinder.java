// Stand-in for Google Mobile Ads' initialization callback binder (wraps the settings manager).
package com.google.android.gms.ads.internal.client;

public class InitializationCallbackBinder {
    private final MobileAdsManager manager;

    public InitializationCallbackBinder(MobileAdsManager manager) {
        this.manager = manager;
    }
}
