package gas.booking.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * "Register Now": reads both fields and, when neither is blank, shows the interstitial if one is
 * loaded (its closing goes on with the registration) or starts the registration at once.
 */
public final class RegisterNowClickListener implements View.OnClickListener {

    public final BharatGasRegistration a;

    public RegisterNowClickListener(BharatGasRegistration a) {
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(a.buttonAnim);
        a.consumerNumber = a.distributorPhone.getText().toString();
        a.mobileNumber = a.consumerNumberField.getText().toString();
        if (a.consumerNumber.trim().isEmpty() || a.mobileNumber.trim().isEmpty()) {
            Snackbar.make(a.findViewById(android.R.id.content), "Please fill the distributor code and consumer number first.", Snackbar.LENGTH_LONG).setAction("OK", v1 -> {
            }).show();
        } else if (a.interstitialAd.isLoaded()) {
            a.interstitialAd.show();
        } else {
            a.startRegistration();
        }
    }
}
