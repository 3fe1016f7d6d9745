package a9;

import android.util.Log;

import com.google.android.ump.OnConsentInfoUpdateFailureListener;

import consent.ConsentError;

import forms.ConsentForm;

import labs.onyx.gasbookingapp.MainActivity;

/**
 * Consent callbacks of the home screen. Mode 23 ends consent gathering and starts the ads when
 * they may be requested; mode 24 reports a failed consent update to the mode 23 listener.
 */
public final class v_2 implements ConsentForm, OnConsentInfoUpdateFailureListener {

    public final int mode;
    public final Object target;

    public v_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onConsentResult(ConsentError error) {
        if (error != null) {
            Log.e("ConsentForm", String.format("%s: %s", error.code, error.message));
        }
        MainActivity activity = (MainActivity) target;
        if (activity.consentInformation.b()) {
            activity.initializeAds();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError error) {
        Log.w("ConsentForm", "Consent information update failed");
        ((ConsentForm) target).onConsentResult(error);
    }
}
