/*
 * One object is both the unlock panel's click handler and the reward listener passed to the ad's
 * show call. The reward callback therefore reaches the same activity and panel the click came
 * from. When no ad is loaded, a click shows a toast and asks for a fresh load instead.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import labs.onyx.gasbookingapp.GasBooking;

/**
 * The unlock panel: shows the rewarded ad, and its reward unlocks the registration for good.
 */
public final class UnlockClickListener implements View.OnClickListener, OnUserEarnedRewardListener {

    public final GasBooking activity;
    public final RelativeLayout unlock;

    public UnlockClickListener(GasBooking activity, RelativeLayout unlock) {
        this.activity = activity;
        this.unlock = unlock;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.btAnim);
        if (activity.rewardedAd != null) {
            // Passing this makes onUserEarnedReward below the callback for the reward.
            activity.rewardedAd.show(activity, this);
        } else {
            Toast.makeText(activity, "Ad is not ready yet, please try again in a moment.", Toast.LENGTH_SHORT).show();
            // The activity is asked for another load, so a later tap may find an ad ready.
            activity.loadRewardedAd();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // apply writes in the background, so the panel and button change at once without waiting
        // for storage.
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("MyPrefGBAOnyxLabs", GasBooking.MODE_PRIVATE).edit();
        editor.putBoolean("ShowLock", false);
        editor.apply();
        unlock.setVisibility(View.GONE);
        activity.regButton.setEnabled(true);
        // The shown ad is dropped, so the next tap does not reuse it and goes through the load
        // path instead.
        activity.rewardedAd = null;
    }
}
