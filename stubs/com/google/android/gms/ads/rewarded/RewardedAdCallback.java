// Stand-in for Google Mobile Ads' RewardedAdCallback (older API): overridable no-ops.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdClosed() {
    }
}
