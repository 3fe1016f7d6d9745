// Stand-in for Google Mobile Ads' RewardedAd (older API): loaded through its internal loader, placeholder dialog.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdPlaceholder;

import e.c.b.d.f.a.mi;

public class RewardedAd {
    /** The internal loader BharatGasBooking calls directly; a load marks this ad loaded. */
    public final mi a;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        a = new mi(context, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; closing it earns the reward. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loaded = false;
        AdPlaceholder.show(activity, () -> callback.onUserEarnedReward(new RewardItem()));
    }
}
