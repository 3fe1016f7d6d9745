package gas.booking.ui;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.BharatGasBooking;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Opens the provider's call list.
 */
public final class CallClickListener implements View.OnClickListener {

    public final BharatGasBooking a;

    public CallClickListener(BharatGasBooking a) {
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(a.buttonAnim);
        a.startActivity(new Intent(a.context, SelectState.class).putExtra("gas_name", a.gasName));
    }
}
