package gas.booking.ui;

import android.view.View;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * The second button starts the registration with what the first one last read, without the check.
 */
public final class SecondRegisterClickListener implements View.OnClickListener {

    public final BharatGasRegistration activity;

    public SecondRegisterClickListener(BharatGasRegistration activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        activity.startRegistration();
    }
}
