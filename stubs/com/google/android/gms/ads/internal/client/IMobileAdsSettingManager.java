// Stand-in for Google Mobile Ads' IMobileAdsSettingManager (remote settings service interface).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public interface IMobileAdsSettingManager {
    void registerInitializationCallback(InitializationCallbackBinder callback) throws RemoteException;

    void setAdapterCreator(MediationAdapterCreator adapterCreator) throws RemoteException;

    void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException;
}
