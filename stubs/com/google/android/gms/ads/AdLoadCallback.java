// Stand-in for Google Mobile Ads' AdLoadCallback (R8-merged; the int is the merge id): no-op defaults.
package com.google.android.gms.ads;

public class AdLoadCallback {
    public AdLoadCallback(int kind) {
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
