// Stand-in for UMP's ConsentInformation: canRequestAds once consent was gathered, kept in preferences.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;

public class ConsentInformation {
    /** Preferences file and key where the consent update records that consent was gathered. */
    public static final String PREFS = "ump_consent";
    public static final String GATHERED = "gathered";

    private static ConsentInformation instance;

    /** The implementation that requests the consent update. */
    public final ConsentInformationImpl impl = new ConsentInformationImpl();
    private Context context;

    static synchronized ConsentInformation get(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean canRequestAds() {
        return prefs(context).getBoolean(GATHERED, false);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
