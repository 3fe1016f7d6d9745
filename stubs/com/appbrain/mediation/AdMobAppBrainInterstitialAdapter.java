// Stand-in for AppBrain's AdMob interstitial adapter (holds the loaded ad): for compiling.
package com.appbrain.mediation;

import interstitial.FullScreenAd;

public class AdMobAppBrainInterstitialAdapter {
    private FullScreenAd ad;

    public static void a(AdMobAppBrainInterstitialAdapter adapter, FullScreenAd ad) {
        adapter.ad = ad;
    }

    public static FullScreenAd a(AdMobAppBrainInterstitialAdapter adapter) {
        return adapter.ad;
    }
}
