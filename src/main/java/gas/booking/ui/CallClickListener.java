/*
 * Animates the tapped button and opens SelectState for the host's provider, passing gasName
 * unchanged as gas_name. SmsClickListener does the same but adds a _SMS suffix.
 */
package gas.booking.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.BharatGasBooking;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Opens the provider's call list.
 */
public final class CallClickListener implements View.OnClickListener {

    public final BharatGasBooking activity;

    public CallClickListener(BharatGasBooking activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        activity.startActivity(new Intent(activity.context, SelectState.class).putExtra("gas_name", activity.gasName));
    }
}
