// Stand-in for the older Mobile Ads SDK's client logger.
package e.c.b.d.c;

import android.util.Log;

public class l {
    public static void W2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
