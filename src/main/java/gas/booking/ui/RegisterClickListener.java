/*
 * Animates the button and starts BharatGasRegistration, carrying the host's gasName as the
 * gas_name extra. The intent is built from the activity's context field rather than from the
 * clicked view.
 */
package gas.booking.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.BharatGasBooking;
import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * Opens the registration for the provider.
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final BharatGasBooking activity;

    public RegisterClickListener(BharatGasBooking activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        activity.startActivity(new Intent(activity.context, BharatGasRegistration.class).putExtra("gas_name", activity.gasName));
    }
}
