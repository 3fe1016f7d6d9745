// Stand-in for Google Mobile Ads' RewardedAd (current API, obfuscated ss): loads at once, placeholder dialog, reward on close.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdPlaceholder;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoadCallback;

public class ss {
    private boolean shown;

    /** Load: delivers a new ad to callback.onAdLoaded on the main thread. */
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new ss()));
    }

    /** Shows once; closing the shown placeholder earns the reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        shown = true;
        AdPlaceholder.show(activity, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
