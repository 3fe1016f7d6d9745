/*
 * The consent step that runs once the consent information has refreshed. It asks the UMP library
 * to load the form and show it only if required. The listener is wrapped in ConsentResultHandler
 * so the outcome reaches a ConsentGatheringListener.
 */
package listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.dialogs.ConsentResultHandler;

/**
 * Mode 17: the consent information is up to date, so the consent form is loaded and shown if it
 * is required, and its result goes to the listener.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Object host;
    public final int mode;
    public final Object listener;

    public ConsentUpdateListener(Object host, int mode, Object listener) {
        this.host = host;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // host must be an Activity and listener a ConsentGatheringListener, or the casts throw.
        // mode is not read.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) host, new ConsentResultHandler((ConsentGatheringListener) listener));
    }
}
