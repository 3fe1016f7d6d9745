/*
 * Runs once on a Timer's background thread, after a delay set by whoever schedules it. It then
 * moves to the UI thread to close the processing dialog and continue according to mode. Host must
 * be an Activity, and for modes 0 and 1 also the matching screen class.
 */
package gas.booking.ui;

import android.app.Activity;
import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

import labs.onyx.gasbookingapp.BharatGasRegistration;
import labs.onyx.gasbookingapp.GasRegistration;

/**
 * Ends the "Processing..." pause: closes the dialog and goes on, on the main thread. Mode 0 starts
 * BharatGasRegistration's registration, mode 1 sends GasRegistration's SMS, mode 2 leaves the
 * screen.
 */
public final class ProcessingTimerTask extends TimerTask {

    public final Object host;
    public final Dialog dialog;
    public final Timer timer;
    public final int mode;

    public ProcessingTimerTask(Object host, Dialog dialog, Timer timer, int mode) {
        this.host = host;
        this.dialog = dialog;
        this.timer = timer;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Cancelling the owning timer makes the task single-shot and lets the timer's thread end.
        // The dialog work below still runs.
        timer.cancel();
        Activity activity = (Activity) host;
        // Dialog and activity calls must run on the main thread, so the work is posted there
        // rather than done on the timer thread.
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            switch (mode) {
                // For mode 0 the host must be BharatGasRegistration, and for mode 1
                // GasRegistration, or the cast throws. Any other mode only finishes the activity.
                case 0:
                    ((BharatGasRegistration) host).startRegistration();
                    break;
                case 1:
                    ((GasRegistration) host).sendRegistrationSms();
                    break;
                default:
                    activity.finish();
                    break;
            }
        });
    }
}
