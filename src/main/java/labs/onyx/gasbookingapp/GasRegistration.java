/*
 * Collects a distributor code and consumer number for the gas provider passed in the "gas_name"
 * extra, builds registration SMS text from them, and either hands that text to SelectState or
 * shows it in a confirmation dialog. onCreate sets the title and field label per provider and
 * wires two buttons that both lead to the same validation and then sendRegistrationSms.
 * smsContent, distributorCode and consumerNumber are written on each valid click and read by that
 * step. An interstitial is requested on create when stored consent allows ads. The banner adView
 * is hidden and paused in onPause and shown again in onResume unless skipNextResume is set.
 */
package labs.onyx.gasbookingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.RateUsManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.dialogs.ActionClickListener;

import ui.GlobalLayoutHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.CancelClickListener;
import listeners.DialogDismissListener;
import app.listeners.DialogShowListener;
import app.listeners.InterstitialLoadCallback;

public class GasRegistration extends AppCompatActivity
{

    /**
     * Starts empty and is overwritten with the message text on every click that reaches a matching
     * case in sendRegistrationSms.
     */
    public String smsContent = "";
    public String distributorCode, consumerNumber, gasName;
    public EditText distributorInput, consumerNumberInput;
    public Button secondRegisterButton, registerButton;
    public ProgressDialog progressDialog;
    public TextView distributorLabel;
    /**
     * Holds this activity once onCreate assigns it; it serves as the Context for the progress
     * dialog, the alert dialog and the intents, so it is null before that point.
     */
    public GasRegistration context;
    public Animation buttonAnimation;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Set to true as soon as loadInterstitialAd starts a load; while it is true, or while
     * interstitialAd is non-null, further load calls return at once.
     */
    public boolean interstitialRequested;
    public InterstitialAd interstitialAd;
    /**
     * Shown to the user as the recipient in the confirmation dialog built by sendRegistrationSms.
     */
    public final String recipientNumber = "57333";
    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);
    /**
     * When true, exactly one onResume skips showing and resuming the banner, and that onResume
     * then clears it, so the following resume behaves normally.
     */
    public boolean skipNextResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(8, this));

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());
        // Reads consent already stored on the device; if ads cannot be requested yet, this screen
        // loads no interstitial.
        if (consentInformation.canRequestAds()) {
            loadInterstitialAd();
        }

        context = this;
        distributorLabel = findViewById(R.id.textView_dc);
        gasName = getIntent().getStringExtra("gas_name");
        // A missing extra, or a value matching none of the three cases, leaves the layout's label
        // and the default title unchanged.
        if (gasName != null) {
            switch (gasName) {
                case "Bharat":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Bharat Gas Registration");
                    }
                    break;
                case "HP":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("HP Gas Registration");
                    }
                    // Two of the three cases ask for a phone number instead of a code, so they
                    // replace the label text and shrink it to 14 scaled pixels; the remaining case
                    // keeps the layout's label.
                    distributorLabel.setText("Distributor Phone No. With Std Code");
                    distributorLabel.setTextSize(14);
                    break;
                case "Indane":
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("Indane Gas Registration");
                    }
                    distributorLabel.setText("Distributor Phone No. With Std Code");
                    distributorLabel.setTextSize(14);
                    break;
            }
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Sending Registration Request...");
        progressDialog.setCancelable(false);
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        distributorInput = findViewById(R.id.editText_dc);
        consumerNumberInput = findViewById(R.id.editText_cn);

        registerButton = findViewById(R.id.button_register_now);
        secondRegisterButton = findViewById(R.id.button_register_now2);

        registerButton.setOnClickListener(v -> {
            v.startAnimation(buttonAnimation);
            distributorCode = distributorInput.getText().toString();
            consumerNumber = consumerNumberInput.getText().toString();
            // The trim checks reject blank input such as "   ", which isEmpty alone would let
            // through; the stored values are not trimmed, so " 123" is used with its leading
            // space.
            if (distributorCode.isEmpty() || consumerNumber.isEmpty() || distributorCode.trim().equals("") || consumerNumber.trim().equals("")) {
                Snackbar alertSnackbar = Snackbar.make(findViewById(android.R.id.content), "Please fill the distributor code and consumer number first.", Snackbar.LENGTH_LONG).setAction("OK", v1 -> {
                });
                alertSnackbar.show();
            } else {
                // Example: code "12345" and number "678" pass the check and reach
                // sendRegistrationSms as those exact strings.
                sendRegistrationSms();
            }
        });

        // Goes through registerButton, so the fields are read and checked the same way.
        secondRegisterButton.setOnClickListener(v -> {
            v.startAnimation(buttonAnimation);
            // performClick runs registerButton's listener on this thread, so registerButton also
            // plays the same animation.
            registerButton.performClick();

        });

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides any keyboard still open after setup, adding to the SOFT_INPUT_STATE_HIDDEN
            // mode set above.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(consumerNumberInput.getWindowToken(), 0);
            }
        }
    }

    public void sendRegistrationSms() {
        // Each case builds "<prefix> <distributorCode> <consumerNumber>", e.g. "REG 12345 678" in
        // the last case; a gasName that matches no case leaves smsContent unchanged and does
        // nothing.
        switch (gasName) {
            case "Indane":
                smsContent = "IOC " + distributorCode + " " + consumerNumber;
                // The first two cases show nothing here; they pass the built text and a
                // "_Register_SMS" tag to SelectState and leave the rest to that activity.
                Intent intentState = new Intent(context, SelectState.class);
                intentState.putExtra("gas_name", "Indane_Register_SMS");
                intentState.putExtra("SMS_Content", smsContent);
                startActivity(intentState);
                break;
            case "HP":
                smsContent = "HP " + distributorCode + " " + consumerNumber;
                Intent intentSelectState = new Intent(context, SelectState.class);
                intentSelectState.putExtra("gas_name", "HP_Register_SMS");
                intentSelectState.putExtra("SMS_Content", smsContent);
                startActivity(intentSelectState);
                break;
            case "Bharat":
                smsContent = "REG " + distributorCode + " " + consumerNumber;
                Log.d("SMS_Content", smsContent);
                // Closes the keyboard before the dialog opens so it does not cover the message.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(consumerNumberInput.getWindowToken(), 0);
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Send SMS");
                builder.setIcon(R.drawable.sms_icon);

                // The message is HTML so the first line is bold and the parts break across lines;
                // Html.fromHtml turns the tags into styled text.
                String dialogMessage = "<b>Please send this SMS to complete the registration.</b><br><br>" +
                        "SMS Details:<br>" +
                        "Recipient: " + recipientNumber + "<br>" +
                        "Content: " + smsContent + "<br><br>" +
                        "Note: If confirmation SMS is not received, please register via call.";

                builder.setMessage(Html.fromHtml(dialogMessage));
                builder.setPositiveButton("Send", new ActionClickListener(6, this));
                builder.setNegativeButton("Cancel", new CancelClickListener(0));

                // With cancelable off, back presses and outside taps do not close the dialog, so
                // it ends only through Send or Cancel.
                builder.setCancelable(false);
                Dialog dialog = builder.create();

                // Unlike the Cancel handler, the Send handler and both the show and dismiss
                // listeners are given this activity.
                dialog.setOnShowListener(new DialogShowListener(this, 1));
                dialog.setOnDismissListener(new DialogDismissListener(this, 0));
                dialog.show();
        }
    }

    /**
     * Returns early while a load is pending or an interstitial is already held, so repeated calls
     * start at most one request. This method only sets interstitialRequested; InterstitialLoadCallback clears
     * it when the load ends.
     */
    public void loadInterstitialAd() {
        if (interstitialRequested || interstitialAd != null)
            return;
        interstitialRequested = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource, and the load result goes to an
        // InterstitialLoadCallback built with this activity.
        InterstitialAd.load(this, getResources().
                        getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialLoadCallback(this, 0));
    }

    @Override
    public void onBackPressed() {
        RateUsManager rateHandler = new RateUsManager(context, 11);
        // The activity finishes only when rateHandler.handleRateCount returns true; otherwise back leaves the
        // screen open.
        if (rateHandler.handleRateCount(adView)) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rate_us, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        RateUsManager rateHandler = new RateUsManager(context, 11);
        // Any other item, including the up arrow enabled in onCreate, goes through the same rate
        // check as back and may finish the activity; the super result is returned in every case.
        if (id == R.id.rate_us_bar) {
            rateHandler.showRateDialogAlt(adView);
        } else if (rateHandler.handleRateCount(adView)) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pauses the banner and hides it only when it is visible; exceptions from the visibility
        // change are ignored.
        if (adView != null) {
            adView.pause();
            try {
                if (adView.getVisibility() == View.VISIBLE)
                    adView.setVisibility(View.INVISIBLE);
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only INVISIBLE is turned back to VISIBLE, so a banner set to GONE stays hidden.
        if (!skipNextResume) {
            if (adView != null) {
                try {
                    if (adView.getVisibility() == View.INVISIBLE)
                        adView.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {

                }
                adView.resume();
            }
        }
        // Cleared after every resume, so a set flag suppresses only a single resume.
        skipNextResume = false;
    }
}
