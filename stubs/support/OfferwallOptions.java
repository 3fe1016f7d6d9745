// Stand-in for Firebase In-App Messaging's debug logging: logs only, for compiling.
package support;

import android.util.Log;

public final class OfferwallOptions {
    private OfferwallOptions() {
    }

    public static void logDebug(String message) {
        Log.d("FIAM", message);
    }
}
