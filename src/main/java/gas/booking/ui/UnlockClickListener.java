/*
 * Implements the same unlock flow for BharatGasBooking using the RewardedAdCallback API. The
 * listener itself is the callback passed to show, readiness is checked with isLoaded, and the
 * reward enables switchButton.
 */
package gas.booking.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import labs.onyx.gasbookingapp.BharatGasBooking;

/**
 * The unlock panel: shows the rewarded ad, and its reward unlocks the registration for good.
 */
public final class UnlockClickListener extends RewardedAdCallback implements View.OnClickListener {

    public final BharatGasBooking activity;
    public final RelativeLayout unlockRoot;

    public UnlockClickListener(BharatGasBooking activity, RelativeLayout unlockRoot) {
        this.activity = activity;
        this.unlockRoot = unlockRoot;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        // isLoaded is called on rewardedAd directly, so the activity must have created rewardedAd
        // before the panel can be clicked.
        if (activity.rewardedAd.isLoaded()) {
            activity.rewardedAd.show(activity, this);
        } else {
            Toast.makeText(activity, "Ad is not ready yet, please try again in a moment.", Toast.LENGTH_SHORT).show();
            // A new load is requested. The unlockBeforeTheAdLoadsToastsAndReloads test shows the
            // ad reports loaded once the looper runs.
            activity.loadRewardedVideoAd();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is saved before the UI changes. Here rewardedAd is not cleared afterwards.
        activity.getApplicationContext().getSharedPreferences("MyPrefGBAOnyxLabs", Context.MODE_PRIVATE).edit().putBoolean("ShowLock", false).apply();
        unlockRoot.setVisibility(View.GONE);
        activity.switchButton.setEnabled(true);
    }
}
