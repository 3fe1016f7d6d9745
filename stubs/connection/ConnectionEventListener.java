// Stand-in for Play services' connection-failed callback: type only, for compiling.
package connection;

import common.ConnectionOutcome;

public interface ConnectionEventListener {
    void onEvent(ConnectionOutcome result);
}
