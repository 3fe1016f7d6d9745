/*
 * Forwards a second button's click to registerNowButton through performClick. That also runs the
 * first button's own animation and validation, so both buttons behave the same.
 */
package gas.booking.ui;

import android.view.View;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * The second button goes through the first, so the fields are read and checked the same way.
 */
public final class SecondRegisterClickListener implements View.OnClickListener {

    public final BharatGasRegistration activity;

    public SecondRegisterClickListener(BharatGasRegistration activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        activity.registerNowButton.performClick();
    }
}
