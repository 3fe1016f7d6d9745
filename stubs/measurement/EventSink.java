// Stand-in for Firebase measurement's event logging interface: type only, for compiling.
package measurement;

import android.os.Bundle;

public interface EventSink {
    void logEvent(String appId, String eventName, Bundle params);
}
