// Stand-in for FirebaseCrashlytics: a() = getInstance, b() = recordException, which only logs.
package e8;

import android.util.Log;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public void b(Throwable error) {
        Log.e("FirebaseCrashlytics", "Recorded exception", error);
    }
}
