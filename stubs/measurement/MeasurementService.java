// Stand-in for Firebase measurement's service (holds the logger): minimal, for compiling.
package measurement;

public class MeasurementService {
    public MeasurementLogger logger;

    public static void ensureInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
