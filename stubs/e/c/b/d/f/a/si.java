// Stand-in for the older Mobile Ads SDK's wrapper around a RewardedAdLoadCallback.
package e.c.b.d.f.a;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class si {
    final RewardedAdLoadCallback callback;

    public si(RewardedAdLoadCallback callback) {
        this.callback = callback;
    }
}
