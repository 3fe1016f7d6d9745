/*
 * Typed proxy over an IBinder that hands the binder, string and int unchanged to its superclass.
 */
package ads.binder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.tc;

public final class AdsBinderProxy extends tc implements AdsRemoteInterface {
    public AdsBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
