/*
 * Runs the booking screen for the provider named by the gas_name extra. It sets the toolbar title,
 * wires the call, SMS and registration actions to GasClickListener indices 0 to 2, and manages a
 * banner AdView through the activity lifecycle. Registration starts disabled. It is enabled at
 * once when the stored ShowLock flag is false; otherwise a rewarded ad is loaded and the unlock
 * panel gets an UnlockClickListener. Leaving by back, or by any menu item other than rate, goes
 * through RateUsManager.handleRateCount, which decides whether the activity finishes.
 */
package labs.onyx.gasbookingapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.RateUsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.listeners.GasClickListener;
import app.listeners.RewardedCallback;
import app.listeners.UnlockClickListener;
import ui.GlobalLayoutHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class GasBooking extends AppCompatActivity {
    public Animation btAnim;
    public AdView adView;
    public GasBooking activity;
    public FrameLayout adContainer;
    public String gasName;
    public Button regButton;
    public RelativeLayout smsLayout;
    public RelativeLayout callLayout;
    public RelativeLayout unlockLayout;
    /**
     * loadRewardedAd sets rewardRequested before sending a request, so a second call while it is
     * still true sends nothing.
     */
    public boolean rewardRequested = false;
    public RewardedAd rewardedAd;
    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_booking);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        // The container's layout pass is observed by a GlobalLayoutHandler given index 7 and this
        // activity; adView is created just before but is not attached to the container in this
        // method.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(7, this));


        activity = this;

        Intent intent = getIntent();
        gasName = intent.getStringExtra("gas_name");
        // The null check is needed because switching on a null String throws NullPointerException;
        // a missing or unknown name leaves the default title.
        if (gasName != null) {
            switch (gasName) {
                case "Indane":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Indane Gas Booking");
                    }
                    break;
                case "HP":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("HP Gas Booking");
                    }
                    break;
                case "Bharat":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Bharat Gas Booking");
                    }
                    break;
            }
        }

        btAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        smsLayout = findViewById(R.id.bt_sms);
        callLayout = findViewById(R.id.bt_call);
        regButton = findViewById(R.id.button_reg);
        unlockLayout = findViewById(R.id.relativeLayoutUnlockNow);

        callLayout.setOnClickListener(new GasClickListener(this, 0));

        smsLayout.setOnClickListener(new GasClickListener(this, 1));

        regButton.setOnClickListener(new GasClickListener(this, 2));

        // Disabled before the lock check, so the button stays off unless the ShowLock branch below
        // turns it on.
        regButton.setEnabled(false);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefGBAOnyxLabs", MODE_PRIVATE);
        // ShowLock defaults to true, so with no stored value the lock is shown and a rewarded ad
        // is requested.
        boolean showLock = preferences.getBoolean("ShowLock", true);
        RelativeLayout unlock = findViewById(R.id.unlock);

        // Registration stays locked until the rewarded ad has been watched.
        if (showLock) {
            loadRewardedAd();
            unlockLayout.setOnClickListener(new UnlockClickListener(this, unlock));
        } else {
            unlock.setVisibility(View.GONE);
            regButton.setEnabled(true);
        }
    }

    public final void loadRewardedAd() {
        // Both guards must pass: an ad already held, or a request already sent, skips the load.
        if (rewardedAd == null && !rewardRequested) {
            Log.d("Rewarded", "entry");
            rewardRequested = true;
            AdRequest request = new AdRequest.Builder().build();
            String strAdUnitKey = getResources().getString(R.string.rewarded_ad);
            // The load result goes to a RewardedCallback that holds this activity.
            RewardedAd.load(this, strAdUnitKey, request, new RewardedCallback(this));
        }
    }

    @Override
    public final void onBackPressed() {
        RateUsManager controller = new RateUsManager(activity, 11);
        // The screen closes only when controller.handleRateCount returns true; otherwise it stays open.
        if (controller.handleRateCount(adView)) {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rate_us, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // adView is released before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The rate item opens the alternate rate dialog; every other item, including the up arrow,
        // goes through the same handleRateCount check as the back key.
        RateUsManager controller = new RateUsManager(activity, 11);
        if (id == R.id.rate_us_bar) {
            controller.showRateDialogAlt(adView);
        } else {
            if (controller.handleRateCount(adView)) {
                finish();
            }
        }
        // The superclass result is returned whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause and hidden only when VISIBLE, so a GONE banner
            // stays GONE.
            adView.pause();
            try {
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            try {
                // Only an INVISIBLE banner is shown again, matching what onPause hid, and the ad
                // resumes after super.onResume.
                if (adView.getVisibility() == View.INVISIBLE) {
                    adView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
            adView.resume();
        }
    }
}
