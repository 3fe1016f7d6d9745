// Stand-in for Firebase measurement's runtime (service and scheduler): no scheduler, for compiling.
package measurement;

import android.os.Handler;

public class MeasurementRuntime {
    public MeasurementService service;

    public Handler scheduler() {
        return null;
    }
}
