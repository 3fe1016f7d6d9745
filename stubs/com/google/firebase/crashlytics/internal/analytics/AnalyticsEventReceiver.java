// Stand-in for Crashlytics' analytics event receiver: type only, for compiling.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void logAppEvent(Bundle params);
}
