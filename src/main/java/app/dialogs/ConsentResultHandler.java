package app.dialogs;

import forms.ConsentForm;

import android.util.Log;
import consent.ConsentError;
import com.google.android.ump.OnConsentFormDismissedListener;

public final class ConsentResultHandler implements OnConsentFormDismissedListener {

    public final ConsentForm form;

    public ConsentResultHandler(ConsentForm form) {


        this.form = form;
    }

    @Override
    public final void handleResult(ConsentError error) {
        // A null error means consent was gathered.
        if (error != null) {
            Log.w ("ConsentManagerLog", String.format ("%s: %s", error.code, error.message));
        } else {
            Log.i ("ConsentManagerLog", "Consent has been gathered.");
        }

        // The form is notified after logging, whether or not there was an error.
        this.form.onConsentResult(error);
    }
}
