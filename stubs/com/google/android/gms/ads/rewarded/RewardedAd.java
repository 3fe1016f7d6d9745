// Stand-in for Google Mobile Ads' RewardedAd, current and older API: loads on the main looper, placeholder dialog, reward on close.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdPlaceholder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.RewardedAdImpl;

public class RewardedAd {
    /** The older API's internal ad, which BharatGasBooking calls directly; a load marks this ad loaded. */
    public final RewardedAdImpl impl;
    private boolean loaded;
    private boolean shown;

    /** Older API. */
    public RewardedAd(Context context, String adUnitId) {
        impl = new RewardedAdImpl(context, () -> loaded = true);
    }

    private RewardedAd() {
        impl = null;
    }

    /** Current API: delivers a new ad to callback.onAdLoaded on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Older API: shows the loaded ad once; closing it earns the reward. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loaded = false;
        AdPlaceholder.show(activity, () -> callback.onUserEarnedReward(new RewardItem()));
    }

    /** Current API: shows once; closing the shown placeholder earns the reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        shown = true;
        AdPlaceholder.show(activity, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
