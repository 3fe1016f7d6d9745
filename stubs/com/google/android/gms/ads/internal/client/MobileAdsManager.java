// Stand-in for Google Mobile Ads' MobileAds singleton: initialization completes at once and calls the queued listeners.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.MediationAdapterCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    /** Lock for initializing, initialized and listeners. */
    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    /** Lock for the start work. */
    public final Object settingManagerLock = new Object();
    /** Listeners waiting for initialization. */
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    /** The settings service; nothing remote here, so its calls do nothing. */
    public final IMobileAdsSettingManager settingManager = new IMobileAdsSettingManager() {
        @Override
        public void registerInitializationCallback(InitializationCallbackBinder callback) {
        }

        @Override
        public void setAdapterCreator(MediationAdapterCreator adapterCreator) {
        }

        @Override
        public void setRequestConfiguration(RequestConfigurationParcel configuration) {
        }
    };
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    /** Sets up the settings service; the stand-in has nothing to set up. */
    public void ensureSettingManager(Context context) {
    }

    /** No adapters. */
    public Object getInitializationStatus() {
        return Collections.emptyMap();
    }

    /** Finishes initialization and calls every queued listener. */
    public void finishInitialization(Context context) {
        List<OnInitializationCompleteListener> waiting;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete();
        }
    }
}
