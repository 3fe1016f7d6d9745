// Stand-in for UMP's consent form implementation: state only, for compiling.
package consent;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentForm {
    public final AtomicReference<Object> showListenerRef = new AtomicReference<>();
    public final AtomicReference<Object> handlerRef = new AtomicReference<>();
    public ConsentHolder consentHolder = new ConsentHolder();

    public void reset() {
    }

    public static class ConsentHolder {
        public SharedPreferences prefs;
    }
}
