// Stand-in for the older Mobile Ads SDK's rewarded-ad internals: a is the loader, b the context.
package e.c.b.d.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class mi {
    public final Loader a;
    public final Context b;

    /** onLoaded marks the owning RewardedAd loaded. */
    public mi(Context context, Runnable onLoaded) {
        b = context;
        a = (request, callback) -> new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public interface Loader {
        void h6(Object request, si callback) throws RemoteException;
    }
}
