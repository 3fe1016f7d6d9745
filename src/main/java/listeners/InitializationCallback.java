/*
 * Listens for the ads SDK to finish starting. It writes a debug line under the MobileAds tag and
 * does nothing else, so no ad loading waits on it.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import labs.onyx.gasbookingapp.MainActivity;

/**
 * Told when the ads SDK has finished initializing.
 */
public final class InitializationCallback implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public InitializationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete() {
        Log.d("MobileAds", "Initialization complete");
    }
}
