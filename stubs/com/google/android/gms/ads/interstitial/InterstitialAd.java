// Stand-in for Google Mobile Ads' InterstitialAd (current API): loads at once, shows a placeholder dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdPlaceholder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        // This stub always loads and sends no network request; the SDK load can fail and then
        // calls onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    /** Shows once; a second show or a finishing activity reports failure to show. */
    public void show(Activity activity) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            callback().onAdFailedToShowFullScreenContent();
            return;
        }
        shown = true;
        AdPlaceholder.show(activity, () -> callback().onAdDismissedFullScreenContent());
        callback().onAdShowedFullScreenContent();
        callback().onAdImpression();
    }

    private FullScreenContentCallback callback() {
        return contentCallback != null ? contentCallback : new FullScreenContentCallback();
    }
}
