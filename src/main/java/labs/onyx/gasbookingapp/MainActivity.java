/*
 * Home screen with four tiles and an image that share one click-listener type told apart by index,
 * plus a navigation drawer and a share menu item. onCreate first follows an optional link from its
 * extras, then starts an asynchronous consent update and, if consent stored from an earlier
 * session already allows ads, calls initializeAds. initializeAds proceeds at most once per
 * instance, starts the Mobile Ads SDK under the manager's locks and then creates the banner
 * adView. The banner is hidden in onPause and while phone permissions are requested. It is shown
 * again in onResume when the drawer is closed, or once both permissions are granted for request
 * code 101.
 */
package labs.onyx.gasbookingapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.AdsClientSettings;
import com.google.android.gms.ads.internal.client.BackgroundInitializationTask;
import com.google.android.gms.ads.internal.client.InitializationCallbackBinder;
import com.google.android.gms.ads.internal.client.MobileAdsManager;
import com.google.android.gms.ads.internal.client.RequestConfigurationParcel;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.BackgroundInitSwitch;
import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateTask;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdater;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import ui.GlobalLayoutHandler;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.ConsentListener;
import listeners.ConsentUpdateListener;
import listeners.DialogDismissListener;
import listeners.DrawerToggle;
import app.listeners.HideViewOnShowListener;
import listeners.IndexClickListener;
import listeners.InitializationCallback;
import listeners.PermissionClickListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public ImageView gasImage;
    public Animation buttonAnimation, gasAnimation;
    public RelativeLayout bharatButton, hpButton, indaneButton, safetyTipsButton;
    public MainActivity activity;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * onCreate sets this to false, then sets it to true only when consent stored from an earlier
     * session already allows ads.
     */
    public Boolean consentStatus;
    public boolean consentRequired = false;
    public ConsentInformation consentInformation;
    
    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);
    /**
     * Guards initializeAds: the first getAndSet returns false and lets that call through, and
     * every later call sees true and returns.
     */
    public final AtomicBoolean adsInitializing = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle intentExtras = getIntent().getExtras();
        try {
            // A launch without extras or without "linkp" throws here; the catch below swallows it,
            // so ordinary launches skip the link.
            Objects.requireNonNull(intentExtras);
            String linkP = intentExtras.getString("linkp");
            Objects.requireNonNull(linkP);
            // Example: a "linkp" of "yes" contains "y", so "link" opens in an outside viewer,
            // while "no" does not; any failure to start that viewer is also swallowed.
            if (linkP.contains("y")) {
                String link = getIntent().getExtras().getString("link");
                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                urlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                urlIntent.setData(Uri.parse(link));
                startActivity(urlIntent);
            }
        } catch (Exception ignored) {

        }

        consentStatus = false;
        consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());

        // Request an update of the consent information
        ConsentListener consentGatheringListener = new ConsentListener(23, this);
        // Parameters with no under-age tag, no app id and no debug settings.
        ConsentRequestParameters consentParameters = new ConsentRequestParameters();
        consentParameters.tagForUnderAgeOfConsent = false;
        consentParameters.admobAppId = null;
        consentParameters.consentDebugSettings = null;
        ConsentInformationImpl consentClient = consentInformation.impl;
        ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(this, 17, consentGatheringListener);
        ConsentListener consentErrorListener = new ConsentListener(24, consentGatheringListener);
        // The flag is written under consentClient.lock so it is visible to code that locks on the
        // same object.
        synchronized (consentClient.lock) {
            consentClient.updateRequested = true;
        }
        ConsentInfoUpdater consentLoader = consentClient.updater;
        // The update runs on the loader's executor, so its result arrives later through
        // consentUpdateListener or consentErrorListener, both of which wrap
        // consentGatheringListener.
        ConsentInfoUpdateTask consentRequestTask = new ConsentInfoUpdateTask(consentLoader, this, consentParameters, consentUpdateListener, consentErrorListener, 3);
        consentLoader.executor.execute(consentRequestTask);

        // Since the update above has not finished yet, this reads consent saved in an earlier
        // session; if none allows ads, no initialization starts here.
        if (consentInformation.canRequestAds()) {
            Log.d("ConsentForm", "Previous Session Consent");
            consentStatus = true;
            initializeAds();
        }

        activity = this;
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        gasAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gas_anim);

        gasImage = findViewById(R.id.imageView_gas);

        bharatButton = findViewById(R.id.bt_bharat);
        hpButton = findViewById(R.id.bt_hp);
        indaneButton = findViewById(R.id.bt_indane);
        safetyTipsButton = findViewById(R.id.bt_safety_tips);

        // The five views share one listener class, told apart by the indexes 0 to 4.
        bharatButton.setOnClickListener(new IndexClickListener(this, 0));
        hpButton.setOnClickListener(new IndexClickListener(this, 1));
        indaneButton.setOnClickListener(new IndexClickListener(this, 2));
        safetyTipsButton.setOnClickListener(new IndexClickListener(this, 3));
        gasImage.setOnClickListener(new IndexClickListener(this, 4));

        gasImage.startAnimation(gasAnimation);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        DrawerToggle toggle = new DrawerToggle(
                this, this, drawer, toolbar,
                drawer);
        drawer.addDrawerListener(toggle);

        // Sync the drawer indicator with the current drawer state
        DrawerLayout toggleDrawer = toggle.drawerLayout;
        // Example: a closed drawer sets position 0.0F, which draws the three-line icon; an open
        // one sets 1.0F, which draws the arrow.
        toggle.setPosition(toggleDrawer.isOpen() ? 1.0F : 0.0F);
        if (toggle.drawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = toggle.slider;
            // When the drawer is open the description names closing it, and otherwise opening it,
            // matching the action the indicator performs.
            int contentDescription = toggleDrawer.isOpen() ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            ActionBarDrawerToggle.Delegate delegate = toggle.activityImpl;
            // The warning is logged at most once per toggle, because warnedForDisplayHomeAsUp is
            // set after the first warning.
            if (!toggle.warnedForDisplayHomeAsUp && !delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
            }
            // Puts the arrow drawable and description on the action bar's up indicator through the
            // toggle's delegate.
            delegate.setActionBarUpIndicator(arrowDrawable, contentDescription);
        }


        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item selections are delivered to this activity through its
        // NavigationView.OnNavigationItemSelectedListener implementation.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The first share on an install writes the initial rate and share preferences and clears
        // "firstrun". Because "firstrun" defaults to true, this block runs again only after the
        // app's data is cleared.
        if (id == R.id.main_share) {
            SharedPreferences preferences = activity.getSharedPreferences("MyPrefGBA", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("firstrun", true)) {
                // On that same first share, the app also subscribes to the "all" messaging topic.
                FirebaseMessaging.getInstance().subscribeToTopic("all");
                editor.putBoolean("showrateus", true);
                editor.putBoolean("showshare", true);
                editor.putInt("count", 0);
                editor.putBoolean("firstrun", false);
                editor.apply();
                Log.d("First run", "ok");
            }
            // Runs on every share, first or not; the chooser asks the user which app receives the
            // text.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "Gas Booking App" +
                    "\n\nSay goodbye to the hassle with the Gas Booking App!\nNow, refill booking for your LPG gas is a breeze, anytime, anywhere.\n\n🚀 Key Features:\n" +
                    "• One-click cylinder booking for Bharat Gas, Indane Gas, and HP Gas.\n" +
                    "• New user registration for all LPG gas providers.\n" +
                    "• Safety tips for worry-free gas handling.\n" +
                    "• Intuitive and user-friendly interface for quick bookings.\n" +
                    "• Lightning-fast than other gas booking apps.\n" +
                    "and much more...\n\n" +
                    "✨ so, what are you waiting for?\n" +
                    "👉 Simplify your gas booking experience with the help of Gas Booking App!" +
                    "\n\n" +
                    activity.getResources().getString(R.string.share_normal);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gas Booking");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer is looked up on each resume; if it is missing, nothing is restored.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            // While the drawer is open, the banner stays as onPause left it: paused and, if it had
            // been visible, hidden.
            if (!drawer.isOpen()) {
                if (adView != null) {
                    try {
                        if (adView.getVisibility() == View.INVISIBLE)
                            adView.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {

                    }
                    adView.resume();
                }
            }
        }
    }

    public boolean hasPhonePermissions() {
        int phoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int callPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        // Both permissions must be granted; with only one of them, this returns false and
        // onRequestPermissionsResult shows the prompt dialog.
        return (phoneState == PackageManager.PERMISSION_GRANTED) && (callPhone == PackageManager.PERMISSION_GRANTED);
    }

    public void initializeAds() {
        // getAndSet tests and sets in one atomic step, so two callers cannot both pass.
        if (adsInitializing.getAndSet(true)) {
            return;
        }
        // This callback goes to the SDK manager; depending on the state below it is queued or
        // called at once.
        InitializationCallback listener = new InitializationCallback(this);

        // Initialize the mobile ads SDK once, queueing listeners while it is running
        MobileAdsManager adsManager = MobileAdsManager.getInstance();
        boolean startInitialization = false;
        // Under adsManager.lock there are three cases. If initializing is set, the listener is
        // queued. If neither initializing nor initialized is set, this call sets initializing,
        // queues the listener and does the start below. Otherwise the listener is told at once.
        synchronized (adsManager.lock) {
            if (adsManager.initializing) {
                adsManager.listeners.add(listener);
            } else if (!adsManager.initialized) {
                adsManager.initializing = true;
                adsManager.listeners.add(listener);
                startInitialization = true;
            } else {
                // When the SDK is already initialized, the listener is called at once on this
                // thread while adsManager.lock is still held.
                adsManager.getInitializationStatus();
                listener.onInitializationComplete();
            }
        }
        // The start work runs outside adsManager.lock but under settingManagerLock, so only the
        // caller that set initializing reaches it.
        if (startInitialization) {
            synchronized (adsManager.settingManagerLock) {
                try {
                    // A RemoteException from any of these setup steps skips the remaining ones and
                    // is logged as a warning; the steps after the catch still run.
                    adsManager.ensureSettingManager(this);
                    adsManager.settingManager.registerInitializationCallback(new InitializationCallbackBinder(adsManager));
                    adsManager.settingManager.setAdapterCreator(new MediationAdapterCreator());
                    RequestConfiguration configuration = adsManager.requestConfiguration;
                    // When both tags are unspecified, no request configuration is sent.
                    if (configuration.tagForChildDirectedTreatment != RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                            || configuration.tagForUnderAgeOfConsent != RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED) {
                        try {
                            adsManager.settingManager.setRequestConfiguration(new RequestConfigurationParcel(configuration));
                        } catch (RemoteException e) {
                            ClientLogger.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    ClientLogger.warn("MobileAdsSettingManager initialization failed", e);
                }
                // Runs whether or not the setting-manager steps succeeded, and before the flag
                // lookups below.
                AdsFlags.initialize(this);
                // The rest runs on a background executor when its switch and the BACKGROUND_INIT
                // flag are both on. Otherwise adsManager finishes initialization on this thread.
                if (BackgroundInitSwitch.BACKGROUND_THREAD.isOn() && (Boolean) AdsClientSettings.instance.flags.get(AdsFlags.BACKGROUND_INIT)) {
                    ClientLogger.debug("Initializing on bg thread");
                    AdsExecutors.BACKGROUND.execute(new BackgroundInitializationTask(adsManager, this, 0));
                } else if (BackgroundInitSwitch.SECOND_THREAD.isOn() && (Boolean) AdsClientSettings.instance.flags.get(AdsFlags.BACKGROUND_INIT)) {
                    AdsExecutors.SECOND_BACKGROUND.execute(new BackgroundInitializationTask(adsManager, this, 1));
                } else {
                    ClientLogger.debug("Initializing on calling thread");
                    adsManager.finishInitialization(this);
                }
            }
        }

        // Reached by every call that passes the adsInitializing guard, including one that only
        // queued its listener, so the banner view can exist before a background initialization
        // finishes.
        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(9, this));
    }

    public void requestPhonePermissions() {
        // Hides a visible banner while the system permission dialog is up;
        // onRequestPermissionsResult shows it again only when both permissions are granted.
        if (adView != null) {
            if (adView.getVisibility() == View.VISIBLE)
                adView.setVisibility(View.INVISIBLE);
        }
        // Request code 101 has to match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 101);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; with the drawer closed, the task moves to the
        // background and the activity is not finished.
        if (drawer.isOpen()) {
            drawer.close();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner and hides it only if it is visible; onResume reverses this when
            // the drawer is closed.
            adView.pause();
            if (adView.getVisibility() == View.VISIBLE)
                adView.setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            // Checks both permissions again rather than reading grantResults, so the outcome
            // reflects the current state of both, not just this request's results.
            if (hasPhonePermissions()) {
                if (adView != null) {
                    if (adView.getVisibility() == View.INVISIBLE)
                        adView.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getBaseContext(), "Thank you, Permission Granted !!!", Toast.LENGTH_LONG).show();

            } else {
                // On denial, a non-cancelable dialog offers Grant and Cancel, handled by
                // PermissionClickListener with indexes 1 and 0; any exception while building or
                // showing it is swallowed, and then no dialog appears.
                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Need Permission").setIcon(R.drawable.ic_info_outline_black_48dp).setMessage("This app needs SMS & Call permission to simplify the process of gas booking for you !!!\nPlease, Grant the permission.").setCancelable(false).setPositiveButton("Grant", new PermissionClickListener(this, 1)).setNegativeButton("Cancel", new PermissionClickListener(this, 0));
                    AlertDialog alert = builder.create();
                    alert.setOnShowListener(new HideViewOnShowListener(this, 0));
                    alert.setOnDismissListener(new DialogDismissListener(this, 1));
                    alert.show();

                } catch (Exception ignored) {

                }
            }
        }
    }
}
