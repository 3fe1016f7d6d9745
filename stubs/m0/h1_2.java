// Stand-in for UMP's consent-info update task (mode 3): the update succeeds and consent is recorded as gathered.
package m0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.ump.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.OnConsentInfoUpdateSuccessListener;

import e2.l_2;
import n7.b_2;

public class h1_2 implements Runnable {
    private final Activity activity;
    private final OnConsentInfoUpdateSuccessListener success;
    private final int mode;

    public h1_2(l_2 updater, Activity activity, b_2 parameters, OnConsentInfoUpdateSuccessListener success,
            OnConsentInfoUpdateFailureListener failure, int mode) {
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
            r5_2.prefs(activity.getApplicationContext()).edit().putBoolean(r5_2.GATHERED, true).commit();
            success.onConsentInfoUpdateSuccess();
        });
    }
}
