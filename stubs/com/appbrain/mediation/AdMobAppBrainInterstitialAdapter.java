// Stand-in for AppBrain's AdMob interstitial adapter (holds the loaded ad): for compiling.
package com.appbrain.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdMobAppBrainInterstitialAdapter {
    private InterstitialAd ad;

    public static void setInterstitialAd(AdMobAppBrainInterstitialAdapter adapter, InterstitialAd ad) {
        adapter.ad = ad;
    }

    public static InterstitialAd getInterstitialAd(AdMobAppBrainInterstitialAdapter adapter) {
        return adapter.ad;
    }
}
