package gas.booking.ui;

import android.view.View;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * The second button starts the registration with what the first one last read, without the check.
 */
public final class SecondRegisterClickListener implements View.OnClickListener {

    public final BharatGasRegistration a;

    public SecondRegisterClickListener(BharatGasRegistration a) {
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(a.buttonAnim);
        a.startRegistration();
    }
}
