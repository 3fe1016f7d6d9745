package gas.booking.ui;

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

    public final BharatGasBooking a;
    public final RelativeLayout unlockRoot;

    public UnlockClickListener(BharatGasBooking a, RelativeLayout unlockRoot) {
        this.a = a;
        this.unlockRoot = unlockRoot;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(a.buttonAnim);
        if (a.rewardedAd.isLoaded()) {
            a.rewardedAd.show(a, this);
        } else {
            Toast.makeText(a, "Ad is not ready yet, please try again in a moment.", Toast.LENGTH_SHORT).show();
            a.loadRewardedVideoAd();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        a.getApplicationContext().getSharedPreferences("MyPrefGBAOnyxLabs", 0).edit().putBoolean("ShowLock", false).apply();
        unlockRoot.setVisibility(View.GONE);
        a.switchButton.setEnabled(true);
    }
}
