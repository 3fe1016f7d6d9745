// Stand-in for Google Mobile Ads' AdLoadCallback (R8-merged; the int is the merge id): no-op defaults.
package com.google.android.gms.ads;

import s4.l_2;

public class AdLoadCallback {
    public AdLoadCallback(int kind) {
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(l_2 error) {
    }
}
