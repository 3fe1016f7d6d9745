// Stand-in for the older Mobile Ads SDK's wrapper around a RewardedAdLoadCallback: nothing reports to the callback, so it is not kept.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoadCallbackWrapper {
    public RewardedAdLoadCallbackWrapper(RewardedAdLoadCallback callback) {
    }
}
