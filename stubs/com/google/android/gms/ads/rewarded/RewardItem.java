// Stand-in for Google Mobile Ads' RewardItem: the reward carries no data here.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
