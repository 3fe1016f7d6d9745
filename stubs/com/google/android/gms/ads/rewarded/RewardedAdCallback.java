// Stand-in for Google Mobile Ads' RewardedAdCallback (older API): an overridable no-op reward event.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onUserEarnedReward(RewardItem reward) {
    }
}
