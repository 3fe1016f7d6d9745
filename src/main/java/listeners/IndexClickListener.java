/*
 * One listener type for the home screen's tiles, chosen by mode. Modes 0 to 2 share one path,
 * where mode indexes GAS_NAMES to pick the provider passed as gas_name. Mode 3 opens the tips
 * screen, and all other modes only replay the image animation.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import labs.onyx.gasbookingapp.GasBooking;
import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.SafetyTips;

/**
 * Home screen taps: modes 0, 1 and 2 open the booking screen for Bharat, HP and Indane, mode 3
 * opens the safety tips and mode 4 replays the gas image's animation.
 */
public final class IndexClickListener implements View.OnClickListener {

    /**
     * Indexed by mode, so mode 0 is Bharat, 1 is HP and 2 is Indane. Adding a provider needs both
     * an entry here and another case label below.
     */
    public static final String[] GAS_NAMES = {"Bharat", "HP", "Indane"};

    public final MainActivity activity;
    public final int mode;

    public IndexClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                v.startAnimation(activity.buttonAnimation);
                // Booking by call needs both phone permissions, so they are asked for here.
                if (!activity.hasPhonePermissions()) {
                    // The request is not waited on: the booking screen opens right after, whatever
                    // the user answers.
                    activity.requestPhonePermissions();
                }
                Intent booking = new Intent(activity.activity, GasBooking.class);
                // For example, mode 1 sends gas_name HP.
                booking.putExtra("gas_name", GAS_NAMES[mode]);
                activity.startActivity(booking);
                break;
            case 3:
                v.startAnimation(activity.buttonAnimation);
                activity.startActivity(new Intent(activity.activity, SafetyTips.class));
                break;
            // Every mode from 4 up, and any negative mode, lands here.
            default:
                activity.gasImage.startAnimation(activity.gasAnimation);
                break;
        }
    }
}
