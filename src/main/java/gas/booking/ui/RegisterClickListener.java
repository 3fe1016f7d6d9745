package gas.booking.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.BharatGasBooking;
import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * Opens the registration for the provider.
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final BharatGasBooking a;

    public RegisterClickListener(BharatGasBooking a) {
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(a.buttonAnim);
        a.startActivity(new Intent(a.context, BharatGasRegistration.class).putExtra("gas_name", a.gasName));
    }
}
