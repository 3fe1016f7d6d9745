// Stand-in for the older Mobile Ads SDK's rewarded-ad internals: remote is the loader.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class RewardedAdImpl {
    public final IRewardedAd remote;
    public final Context context;

    /** onLoaded marks the owning RewardedAd loaded. */
    public RewardedAdImpl(Context context, Runnable onLoaded) {
        this.context = context;
        remote = (request, callback) -> new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public interface IRewardedAd {
        void loadAd(Object request, RewardedAdLoadCallbackWrapper callback) throws RemoteException;
    }
}
