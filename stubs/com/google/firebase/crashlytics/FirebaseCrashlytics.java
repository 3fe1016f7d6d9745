// Stand-in for FirebaseCrashlytics: recordException only logs.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable error) {
        Log.e("FirebaseCrashlytics", "Recorded exception", error);
    }
}
