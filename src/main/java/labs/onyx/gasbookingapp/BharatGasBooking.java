/*
 * Runs the booking screen for the gas name passed in the intent. onCreate builds one consent-aware
 * AdRequest, loads the banner with it, titles the toolbar from the "gas_name" extra, and hands
 * this activity to the call, SMS and register listeners. A stored "ShowLock" flag decides the
 * lock. While it is set, the register button stays disabled, a rewarded ad is loaded through
 * loadRewardedVideoAd, and the unlock area gets its listener. When it is cleared, the lock layout
 * is hidden and register is enabled. Back and the non-rate menu items both go through
 * RateUsManager, which decides whether the screen finishes.
 */
package labs.onyx.gasbookingapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.RewardedAdImpl;
import com.google.android.gms.internal.ads.RewardedAdLoadCallbackWrapper;

import gas.booking.ui.CallClickListener;
import gas.booking.ui.RegisterClickListener;
import gas.booking.ui.SmsClickListener;
import gas.booking.ui.UnlockClickListener;
import android.support.v4.media.RateUsManager;

public class BharatGasBooking extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the back and menu handlers pass it to RateUsManager, so
     * they rely on onCreate having run first.
     */
    public Context context;
    public Animation buttonAnim;
    public RelativeLayout smsRoot, callRoot, unlockNowRoot;
    public Button switchButton;
    public String gasName;
    /**
     * Created in onCreate from the rewarded ad unit string whether or not the lock shows;
     * loadRewardedVideoAd reads its impl, so it must be assigned before that call.
     */
    public RewardedAd rewardedAd;
    /** The banner's request, built once under the consent rule; the rewarded ad loads with it too. */
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bharat_gas_booking);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        // Only the NON_PERSONALIZED status adds the npa=1 extra; every other status, including one
        // not yet determined, falls to the plain request.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mAdView.loadAd(adRequest);

        context = this;

        // The extra may be missing, and a switch on a null String throws, hence the guard; a null
        // or unrecognised name leaves the toolbar title unchanged.
        gasName = getIntent().getStringExtra("gas_name");
        if (gasName != null) {
            switch (gasName) {
                case "Bharat":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Bharat Gas Booking");
                    }
                    break;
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
                default:
                    break;
            }
        }

        buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        smsRoot = findViewById(R.id.bt_sms);
        callRoot = findViewById(R.id.bt_call);
        switchButton = findViewById(R.id.button_reg);
        unlockNowRoot = findViewById(R.id.relativeLayoutUnlockNow);


        // Each listener receives the whole activity, whose view and state fields are public.
        callRoot.setOnClickListener(new CallClickListener(this));
        smsRoot.setOnClickListener(new SmsClickListener(this));
        switchButton.setOnClickListener(new RegisterClickListener(this));


        // Register starts disabled; within this method only the no-lock branch enables it again.
        switchButton.setEnabled(false);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPrefGBAOnyxLabs", MODE_PRIVATE);
        // Defaults to true, so an install where the key was never written shows the lock.
        boolean showLock = sharedPref.getBoolean("ShowLock", true);
        RelativeLayout unlockRoot = findViewById(R.id.unlock);
        // Must exist before loadRewardedVideoAd pulls its impl; it is built even in the no-lock
        // branch, where nothing loads it.
        rewardedAd = new RewardedAd(this, getResources().getString(R.string.rewarded_ad));
        if (showLock) {
            loadRewardedVideoAd();
            unlockNowRoot.setOnClickListener(new UnlockClickListener(this, unlockRoot));
        } else {
            // GONE removes the lock from the layout, not just from view.
            unlockRoot.setVisibility(View.GONE);
            switchButton.setEnabled(true);
        }
    }

    /**
     * Sends the banner's request, so the same consent rule applies. The callback overrides nothing,
     * so this method does not observe the load result. A RemoteException is logged and the screen
     * carries on without an ad.
     */
    public final void loadRewardedVideoAd() {
        RewardedAdLoadCallback rewardedAdCallback = new RewardedAdLoadCallback() {
        };
        // hands the request to the SDK's internal loader directly
        RewardedAdImpl loader = rewardedAd.impl;
        // adRequest is assigned in onCreate before this is first called; if this ran earlier it
        // would be null and throw here.
        InternalAdRequest request = adRequest.internalRequest;
        try {
            RewardedAdLoadCallbackWrapper callbackWrapper = new RewardedAdLoadCallbackWrapper(rewardedAdCallback);
            // The request is turned into a parcel with the loader's context, and the wrapper
            // carries the empty callback to the remote loader.
            loader.remote.loadAd(AdRequestParcelFactory.create(loader.context, request), callbackWrapper);
        } catch (RemoteException e1) {
            ClientLogger.warn("#007 Could not call remote method.", e1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen when handleRateCount returns true; otherwise the activity stays
        // open.
        RateUsManager rateUsManager = new RateUsManager(context, 11);
        if (rateUsManager.handleRateCount(null)) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_rate_us, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The rate item opens the rate dialog, while any other item, home-up included, is treated
        // like Back and may finish the screen.
        RateUsManager rateUsManager = new RateUsManager(context, 11);
        if (id == R.id.rate_us_bar) {
            rateUsManager.showRateDialogAlt(null);
        } else {
            if (rateUsManager.handleRateCount(null)) {
                finish();
            }
        }
        // The superclass result is returned for every item, even after finish() was called.
        return super.onOptionsItemSelected(item);
    }


}
