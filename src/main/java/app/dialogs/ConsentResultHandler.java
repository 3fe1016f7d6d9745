/*
 * Receives the dismissal of a consent form, logs a warning with the error's code and message or an
 * info line on success, then forwards the possibly null error to the stored listener.
 */
package app.dialogs;

import listeners.ConsentGatheringListener;

import android.util.Log;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentResultHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentGatheringListener listener;

    public ConsentResultHandler(ConsentGatheringListener listener) {


        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            // The code and message are formatted as text, for example code 2 with message
            // "Timeout" logs "2: Timeout".
            Log.w ("ConsentManagerLog", String.format ("%s: %s", error.code, error.message));
        } else {
            Log.i ("ConsentManagerLog", "Consent has been gathered.");
        }

        // The listener is notified after logging, whether or not there was an error.
        this.listener.onConsentResult(error);
    }
}
