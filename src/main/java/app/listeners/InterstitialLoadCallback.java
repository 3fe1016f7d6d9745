/*
 * Carries interstitial load results back to the screen that asked for them. On success the ad is
 * stored on that screen and given a full-screen callback; on failure the screen's slot is cleared.
 * setInterstitial casts host by mode, so a host of the wrong class for its mode throws
 * ClassCastException.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.callback.ResultCallback;
import ads.interstitial.InterstitialCallback;

import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.SafetyTips;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Receives a screen's interstitial load: mode 0 for GasRegistration, 1 for SafetyTips, 2 for
 * SelectState. A loaded ad is kept by the screen and gets InterstitialCallback type mode + 1.
 */
public final class InterstitialLoadCallback extends ResultCallback {

    public final Object host;
    public final int mode;

    public InterstitialLoadCallback(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        setInterstitial(interstitialAd);
        // The callback is attached after the ad is stored; its type is mode + 1, e.g. a
        // SelectState load (mode 2) gives type 3.
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this, mode + 1));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("Interstitial", "Ad failed to load: " + loadAdError.code);
        // Storing null drops any earlier ad, and for modes 0 and 2 also clears
        // interstitialRequested.
        setInterstitial(null);
    }

    /**
     * Keeps the ad, or null, on the screen and ends its pending request.
     */
    public final void setInterstitial(InterstitialAd interstitialAd) {
        switch (mode) {
            case 0:
                ((GasRegistration) host).interstitialAd = interstitialAd;
                ((GasRegistration) host).interstitialRequested = false;
                break;
            // Mode 1 only stores the ad; no request flag is cleared.
            case 1:
                ((SafetyTips) host).interstitialAd = interstitialAd;
                break;
            default:
                ((SelectState) host).interstitialAd = interstitialAd;
                ((SelectState) host).interstitialRequested = false;
        }
    }

    // Not used for screen loads.
    @Override
    public final boolean accept(ResultCallback result) {
        throw new UnsupportedOperationException();
    }
}
