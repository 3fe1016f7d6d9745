// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (older API): overridable no-ops.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
