/*
 * Runs the registration screen for the gas name in the intent. onCreate loads a consent-aware
 * banner, preloads an interstitial, titles the toolbar and relabels the distributor field per
 * name, and gives this activity to both register buttons' listeners. When the interstitial closes,
 * it is reloaded and registration proceeds. The first name calls startRegistration directly, while
 * any other name shows a non-cancelable "Processing" dialog and hands off to ProcessingTimerTask
 * after 600 ms. startRegistration composes the SMS text from the consumerNumber and mobileNumber
 * fields as they stand, then either asks the user to send it or passes it to SelectState.
 */
package labs.onyx.gasbookingapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import listeners.CancelClickListener;
import gas.booking.ui.ProcessingTimerTask;
import gas.booking.ui.RegisterNowClickListener;
import gas.booking.ui.SecondRegisterClickListener;
import gas.booking.ui.SendSmsClickListener;
import android.support.v4.media.RateUsManager;

import java.util.Timer;

public class BharatGasRegistration extends AppCompatActivity {

    public EditText distributorPhone, consumerNumberField;
    /**
     * Plain strings, separate from the EditTexts; startRegistration reads these, not the fields'
     * current text, so they must be filled before it runs.
     */
    public String mobileNumber, consumerNumber, gasName;
    public Context context;
    public TextView distributorLabel;
    public Animation buttonAnim;
    /**
     * Starts empty and is overwritten by startRegistration for each of the three names; an unknown
     * name leaves it empty.
     */
    public String smsContent = "";
    public Button registerNowButton, registerNowButton2;
    /**
     * Within this class it is only displayed as the recipient in the SMS dialog.
     */
    public String recipientNumber = "57333";
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bharat_gas_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the soft keyboard hidden when the screen opens, even though it has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest;
        // Same consent rule as the booking screen: only NON_PERSONALIZED adds the npa=1 extra.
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

        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The first load starts before the listener is attached; onAdClosed then reloads, so a
        // fresh ad is ready for the next show.
        loadInterstitialAd();
        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                // Only the first name goes straight to startRegistration; each other non-null
                // value takes the timed dialog path.
                if (gasName.equals("Bharat")) {
                    startRegistration();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Processing...");
                    builder.setMessage("Please Wait !!!");
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // Shows a dialog that cannot be dismissed, then passes it and the timer to
                    // ProcessingTimerTask, which runs after 600 ms and goes on on the UI thread.
                    Timer timer = new Timer();
                    timer.schedule(new ProcessingTimerTask(BharatGasRegistration.this, alertDialog, timer, 0), 600);
                }
            }
        });

        context = this;

        distributorLabel = findViewById(R.id.textView_dc);

        // Null when the extra is missing, which skips the switch; unknown names keep the layout's
        // title and label.
        gasName = getIntent().getStringExtra("gas_name");
        if (gasName != null) {
            switch (gasName) {
                case "Bharat":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Bharat Gas Registration");
                    }
                    break;
                case "Indane":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Indane Gas Registration");
                    }
                    // The other two names relabel the field with a longer text at 14sp; the first
                    // name keeps the layout's label.
                    distributorLabel.setText("Distributor Phone No. With Std Code");
                    distributorLabel.setTextSize(14);
                    break;
                case "HP":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("HP Gas Registration");
                    }
                    distributorLabel.setText("Distributor Phone No. With Std Code");
                    distributorLabel.setTextSize(14);
                    break;
                default:
                    break;
            }
        }
        // Non-cancelable, so Back cannot dismiss it while it is shown; it is only configured here.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Sending Registration Request...");
        progressDialog.setCancelable(false);

        buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        distributorPhone = findViewById(R.id.editText_dc);
        consumerNumberField = findViewById(R.id.editText_cn);
        registerNowButton = findViewById(R.id.button_register_now);
        registerNowButton2 = findViewById(R.id.button_register_now2);

        registerNowButton.setOnClickListener(new RegisterNowClickListener(this));
        registerNowButton2.setOnClickListener(new SecondRegisterClickListener(this));
        // Must follow the findViewById calls above, since hideKeyboard uses consumerNumberField's
        // window token and would throw on a null field.
        hideKeyboard();
    }

    public void startRegistration() {
        Intent intent;
        // Switching on a null gasName throws; a name outside the three cases falls through without
        // building text or opening anything.
        switch (gasName) {
            case "Bharat":
                // With consumerNumber "123" and mobileNumber "456" this yields "REG 123 456"; an
                // unset field appears as "null".
                smsContent = "REG " + consumerNumber + " " + mobileNumber;
                Log.d("SMS_Content", smsContent);

                hideKeyboard();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Send SMS");
                builder.setIcon(R.drawable.sms_icon);
                // Html.fromHtml renders the <b> and <br> tags, so the recipient, content and note
                // show on separate lines.
                builder.setMessage(Html.fromHtml("<b>Please send this SMS to complete the registration.</b><br><br>" +
                        "SMS Details:<br>Recipient: " + recipientNumber + "<br>Content: " + smsContent
                        + "<br><br>Note: If confirmation SMS is not received, please register via call."));
                // SendSmsClickListener gets the activity, whose recipientNumber and smsContent are
                // public.
                builder.setPositiveButton("Send", new SendSmsClickListener(this));
                builder.setNegativeButton("Cancel", CancelClickListener.INSTANCE);


                // Without cancel, the user must pick Send or Cancel; tapping outside or pressing
                // Back does not close it.
                builder.setCancelable(false);
                builder.show();

                break;
            case "Indane":
                smsContent = "IOC " + consumerNumber + " " + mobileNumber;
                // The other names show no dialog; they pass the text to SelectState with gas_name
                // set to the name plus "_Register_SMS".
                intent = new Intent(context, SelectState.class);
                intent.putExtra("gas_name", "Indane_Register_SMS");
                intent.putExtra("SMS_Content", smsContent);
                startActivity(intent);
                break;

            case "HP":
                smsContent = "HP " + consumerNumber + " " + mobileNumber;
                intent = new Intent(context, SelectState.class);
                intent.putExtra("gas_name", "HP_Register_SMS");
                intent.putExtra("SMS_Content", smsContent);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the booking screen: the activity finishes only when handleRateCount returns
        // true.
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
        // The rate item opens the rate dialog; any other item, home-up included, behaves like
        // Back.
        RateUsManager rateUsManager = new RateUsManager(context, 11);
        if (id == R.id.rate_us_bar) {
            rateUsManager.showRateDialogAlt(null);
        } else {
            if (rateUsManager.handleRateCount(null)) {
                finish();
            }
        }
        // The superclass result is returned even after finish().
        return super.onOptionsItemSelected(item);
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the hide call is skipped rather than throwing.
        if (inputManager != null) {
            if (inputManager.isActive()) {
                // only when the input method is active
                inputManager.hideSoftInputFromWindow(consumerNumberField.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds a fresh request on each call, so a consent change between the first load and a reload
     * after onAdClosed is picked up.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest;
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

        // Load an ad.
        interstitialAd.loadAd(adRequest);
    }
}
