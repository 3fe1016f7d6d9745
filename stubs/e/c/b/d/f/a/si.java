// Stand-in for the older Mobile Ads SDK's wrapper around a RewardedAdLoadCallback: nothing reports to the callback, so it is not kept.
package e.c.b.d.f.a;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class si {

    public si(RewardedAdLoadCallback callback) {
    }
}
