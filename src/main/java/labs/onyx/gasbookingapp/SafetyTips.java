package labs.onyx.gasbookingapp;

import android.os.Bundle;
import android.support.v4.media.RateUsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import gas.booking.ui.ProcessingTimerTask;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners.HideViewOnShowListener;
import app.listeners.InterstitialLoadCallback;
import app.listeners.ScreenButtonClickListener;

import ui.GlobalLayoutHandler;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screen that shows fixed gas-safety text above a banner ad container, and may request a
 * full-screen ad when it is created.
 */
public class SafetyTips extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);

    public SafetyTips activity;

    /**
     * Created in onCreate. The lifecycle methods forward pause, resume and destroy to it, and the
     * back and menu handlers pass it to RateUsManager.
     */
    public AdView adView;
    public InterstitialAd interstitialAd;

    public FrameLayout adViewContainer;
    /**
     * While this is true, onResume neither makes adView visible again nor resumes it. Nothing
     * in this class sets it back to false.
     */
    public boolean skipAdOnResume=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_tips);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Up navigation is only enabled when a support bar exists. Without the check, a missing
        // bar would throw here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Initialize views
        adViewContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(SafetyTips.this);

        // The handler runs on each global layout pass of the container, after its size is known,
        // not at this point in onCreate.
        adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutHandler(10, this));

        // The full-screen ad is requested only when ads may be requested. Otherwise no load
        // request is made for this screen.
        if (UserMessagingPlatform.getConsentInformation(getApplicationContext()).canRequestAds()) {
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialLoadCallback(this,1));
        }

        // showProcessingDialog, onBackPressed and onOptionsItemSelected read activity, so they
        // depend on this assignment having run.
        activity=SafetyTips.this;

        ((TextView)findViewById(R.id.textView_tips)).setText("Using cooking gas requires implementing simple and easy-to-observe safety precautions that help to make your kitchen a “safety zone” in your home. So the next time you use gas, remember these essential “safety tips.”\n" +
                "\n" +
                "• Substitute your rubber tube with a 'Suraksha' LPG hose for enhanced safety. Suraksha hose is fire-retardant, hence much safer, and has a life of 5 years.\n" +
                "\n" +
                "• Use a cotton apron while cooking.\n" +
                "\n" +
                "• Do not use a lighted matchstick to check gas leaks. One straightforward approach is to place your thumb on the cylinder valve for a short period of time. In cases of profuse leakage, you can feel the pressure of the leaking gas.\n" +
                "\n" +
                "• A soap solution can be used for checking bungs or body leaks only.\n" +
                "\n" +
                "• A cylinder upright is a cylinder right.\n" +
                "\n" +
                "• Avoid situating shelves or storage cabinets above the hot plate, as reaching for containers could lead to accidents.\n" +
                "\n" +
                "• Strike the match first, then open the burner knob.\n" +
                "\n" +
                "• Smell gas? Close the regulator and burner knobs. Open all doors and windows. Put out all the flames. Do not operate electric switches. Contact your distributor.\n" +
                "\n" +
                "• Retain the safety cap with a nylon thread attached to the cylinder to keep it secure. Fix the cap on the valve to stop leaks, if any.\n" +
                "\n" +
                "• Ensure to extinguish all flames, including incense sticks (agarbatties) and pooja lamps, before connecting or disconnecting a cylinder. Avoid operating electric switches or appliances.\n" +
                "\n" +
                "• Clothing is for wearing, not for panhandling. Use only pot holders.\n" +
                "\n" +
                "• Always supervise vessels on burners while in operation; leaving them unattended could lead to overflowing contents, extinguished flames, and potential gas leakage.\n" +
                "\n" +
                "• Self-repair is unsafe.\n" +
                "\n" +
                "• Make sure to always place the gas stove on a platform higher than the level of the cylinder. Avoid storing a cylinder in a pit below floor level.\n" +
                "\n" +
                "• Avoid placing the cylinder inside a confined compartment.\n" +
                "\n" +
                "• Avoid hanging curtains on windows near the gas stove.\n" +
                "\n" +
                "• Before going to bed, ensure to turn off the regulator.\n" +
                "\n" +
                "• Your kitchen is not a playground; do not allow children to play near the LPG installation.\n" +
                "\n" +
                "• Always keep ‘Suraksha’ hose uncovered and visible.\n" +
                "\n" +
                "• Prevent direct drafts from entering the kitchen.\n" +
                "\n" +
                "• Get your LPG installation checked every two years. Check the Suraksha hose regularly and replace it in case of cracks. Change it before the expiration date.\n");

        Button button=findViewById(R.id.button_done);
        button.setOnClickListener(new ScreenButtonClickListener(5,this));

        }

    /**
     * Shows a "Processing..." dialog and hands it to ProcessingTimerTask, together with the timer, to run 600 ms
     * later. java.util.Timer runs that task on its own background thread, not the UI thread.
     */
    public final void showProcessingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Processing...");
        builder.setMessage("Please Wait !!!");

        builder.setCancelable(false);

        // Create and show the dialog
        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new HideViewOnShowListener(SafetyTips.this,1));

        dialog.show();

        Timer timer = new Timer();
        timer.schedule(new ProcessingTimerTask(SafetyTips.this,dialog,timer,2), 600);

        }




    @Override
    public final void onBackPressed() {

    // The screen closes only when rateUsManager.handleRateCount(adView) returns true. Otherwise the
    // back press is consumed and the screen stays, because super.onBackPressed is never called.
    RateUsManager  rateUsManager = new RateUsManager(activity,11);

    if(rateUsManager.handleRateCount(adView))
        finish();

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rate_us, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The ad view is released before super.onDestroy. The null check covers an onCreate that
        // did not reach its creation.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        RateUsManager  rateUsManager = new RateUsManager (activity,11);


            // The rate item goes to rateUsManager.showRateDialogAlt. Any other item, including
            // home/up, closes the screen only if rateUsManager.handleRateCount returns true. super is
            // called in every case and its result is returned.
            if(id==R.id.rate_us_bar)
                rateUsManager.showRateDialogAlt(adView);
            else if(rateUsManager.handleRateCount(adView)) {
                 finish();
            }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The ad is paused and hidden together. Failures while changing visibility are ignored so
        // that super.onPause still runs.
        if (adView != null) {
            adView.pause();
            try{
                if(adView.getVisibility()==View.VISIBLE)
                    adView.setVisibility(View.INVISIBLE);
            }
            catch (Exception e){
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!skipAdOnResume && adView != null) {
            try{
                // Only INVISIBLE, the state onPause sets, is turned back to VISIBLE, so a view set
                // to GONE elsewhere stays GONE.
                if(adView.getVisibility()==View.INVISIBLE)
                    adView.setVisibility(View.VISIBLE);
                }
            catch (Exception e){
            }

            adView.resume();

        }
    }



}
