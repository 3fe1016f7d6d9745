/*
 * Receives the result of a rewarded ad request and writes it straight into GasBooking's fields.
 * The unlock listener later reads rewardedAd there, so the activity field is the only place a
 * loaded ad is kept.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import labs.onyx.gasbookingapp.GasBooking;

/**
 * Keeps the rewarded ad that GasBooking asked for. A failed load lets the next request through.
 */
public final class RewardedCallback extends AdLoadCallback {

    public final GasBooking activity;

    public RewardedCallback(GasBooking activity) {
        super(7);
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The cast assumes this callback is used only for rewarded loads. A later successful load
        // replaces whatever ad was stored before.
        activity.rewardedAd = (RewardedAd) ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("Rewarded", "Ad failed to load: " + loadAdError.code);
        // Both fields are cleared together, so the activity sees no ad and no pending request at
        // the same time.
        activity.rewardedAd = null;
        activity.rewardRequested = false;
    }
}
