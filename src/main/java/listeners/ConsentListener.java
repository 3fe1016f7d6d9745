/*
 * Connects the consent flow to ad start-up on the home screen. Whatever the outcome,
 * onConsentResult checks canRequestAds, so ads start whenever the consent state allows it, even
 * when error is not null.
 */
package listeners;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import labs.onyx.gasbookingapp.MainActivity;

/**
 * Consent callbacks of the home screen. Mode 23 ends consent gathering and starts the ads when
 * they may be requested; mode 24 reports a failed consent update to the mode 23 listener.
 */
public final class ConsentListener implements ConsentGatheringListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final int mode;
    public final Object target;

    public ConsentListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onConsentResult(FormError error) {
        // An error is only logged; it does not stop the check below.
        if (error != null) {
            Log.e("ConsentForm", String.format("%s: %s", error.code, error.message));
        }
        MainActivity activity = (MainActivity) target;
        if (activity.consentInformation.canRequestAds()) {
            activity.initializeAds();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // For mode 24 the target must be a ConsentGatheringListener, such as a mode 23
        // ConsentListener, so a failed update ends in the same canRequestAds check.
        Log.w("ConsentForm", "Consent information update failed");
        ((ConsentGatheringListener) target).onConsentResult(error);
    }
}
