// Stand-in for Firebase's AnalyticsConnector: type only, for compiling.
package crashanalytics;

import android.os.Bundle;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);
}
