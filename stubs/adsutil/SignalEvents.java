// Stand-in for the ads SDK's signal event logger: logs only, for compiling.
package adsutil;

import android.util.Log;
import android.util.Pair;

public final class SignalEvents {
    private SignalEvents() {
    }

    public static void log(Object logger, Object context, String event, Pair... params) {
        Log.d("SignalEvents", event);
    }
}
