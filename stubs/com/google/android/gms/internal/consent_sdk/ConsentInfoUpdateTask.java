// Stand-in for UMP's consent-info update task (mode 3): the update succeeds and consent is recorded as gathered.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;

public class ConsentInfoUpdateTask implements Runnable {
    private final Activity activity;
    private final OnConsentInfoUpdateSuccessListener success;
    private final int mode;

    public ConsentInfoUpdateTask(ConsentInfoUpdater updater, Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure, int mode) {
        this.activity = activity;
        this.success = success;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != 3) {
            return;
        }
        // Recorded and reported on the main thread, as UMP does, so the check the screen makes
        // right after requesting the update cannot already see this update's result.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConsentInformation.prefs(activity.getApplicationContext()).edit().putBoolean(ConsentInformation.GATHERED, true).commit();
            success.onConsentInfoUpdateSuccess();
        });
    }
}
