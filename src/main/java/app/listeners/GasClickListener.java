/*
 * Starts the next screen from the booking screen, passing the provider name under "gas_name";
 * modes 0 and 1 both open SelectState and differ only in that extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.GasBooking;
import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Booking screen buttons: mode 0 books by call, mode 1 by SMS, mode 2 opens the registration.
 */
public final class GasClickListener implements View.OnClickListener {

    public final GasBooking activity;
    public final int mode;

    public GasClickListener(GasBooking activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The tap animation starts before the next screen launches.
        v.startAnimation(activity.btAnim);
        Intent intent;
        // Example: with gasName "X", mode 0 sends "X" and mode 1 sends "X_SMS"; any other mode
        // opens GasRegistration with "X".
        switch (mode) {
            case 0:
                intent = new Intent(activity, SelectState.class).putExtra("gas_name", activity.gasName);
                break;
            case 1:
                intent = new Intent(activity, SelectState.class).putExtra("gas_name", activity.gasName + "_SMS");
                break;
            default:
                intent = new Intent(activity, GasRegistration.class).putExtra("gas_name", activity.gasName);
                break;
        }
        activity.startActivity(intent);
    }
}
