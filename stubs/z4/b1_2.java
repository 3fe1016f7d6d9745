// Stand-in for Google Mobile Ads' IMobileAdsSettingManager (remote settings service interface).
package z4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.vn;

public interface b1_2 {
    void H3(h2_2 callback) throws RemoteException;

    void o1(vn adapterCreator) throws RemoteException;

    void h2(v2_2 configuration) throws RemoteException;
}
