// Stand-in for Google Mobile Ads' InterstitialAd (older API): loads on the main looper, shows a placeholder dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub is loaded on the next main-loop turn with no request or unit id check; the SDK
        // throws if the unit id is unset.
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; closing it calls the listener's onAdClosed(). */
    public void show() {
        if (!loaded || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.w("Ads", "The interstitial has not loaded or cannot be shown.");
            return;
        }
        loaded = false;
        AdPlaceholder.show((Activity) context, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
