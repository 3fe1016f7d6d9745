// Stand-in for Firebase measurement's logger (its error channel): logs only, for compiling.
package measurement;

import android.util.Log;

public class MeasurementLogger {
    public final Channel errors = new Channel();

    public static class Channel {
        public void log(String value, String message) {
            Log.e("Measurement", message + ": " + value);
        }
    }
}
