/*
 * Validates the two registration fields before anything else happens. Filled fields lead either to
 * the interstitial or straight to startRegistration. The values are stored on the activity before
 * the check, so they are set even when validation fails.
 */
package gas.booking.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * "Register Now": reads both fields and, when neither is blank, shows the interstitial if one is
 * loaded (its closing goes on with the registration) or starts the registration at once.
 */
public final class RegisterNowClickListener implements View.OnClickListener {

    public final BharatGasRegistration activity;

    public RegisterNowClickListener(BharatGasRegistration activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        // consumerNumber is filled from distributorPhone, and mobileNumber from
        // consumerNumberField.
        activity.consumerNumber = activity.distributorPhone.getText().toString();
        activity.mobileNumber = activity.consumerNumberField.getText().toString();
        // trim makes a field of only spaces count as empty. For example "  " fails, while " 12 "
        // passes and is stored untrimmed.
        if (activity.consumerNumber.trim().isEmpty() || activity.mobileNumber.trim().isEmpty()) {
            // The OK action is an empty lambda; it only gives the bar a button that dismisses it.
            Snackbar.make(activity.findViewById(android.R.id.content), "Please fill the distributor code and consumer number first.", Snackbar.LENGTH_LONG).setAction("OK", v1 -> {
            }).show();
        } else if (activity.interstitialAd.isLoaded()) {
            // This branch does not call startRegistration; the interstitial's closing has to lead
            // there.
            activity.interstitialAd.show();
        } else {
            activity.startRegistration();
        }
    }
}
