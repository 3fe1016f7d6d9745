// Stand-in for Firebase measurement's runtime (service and scheduler): minimal, for compiling.
package measurement;

import android.os.Handler;
import android.os.Looper;

public class MeasurementRuntime {
    public MeasurementService service;
    private Handler handler;

    public synchronized Handler scheduler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
