// Stand-in for Google Mobile Ads' client logger: writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ru {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
