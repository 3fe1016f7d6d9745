// Stand-in for Firebase's AnalyticsConnector: type only, for compiling.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
