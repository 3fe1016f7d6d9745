// Stand-in for Crashlytics' analytics event receiver: type only, for compiling.
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void logAppEvent(Bundle params);
}
