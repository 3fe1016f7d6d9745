// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (older API): type only; no load result is reported to it.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
}
