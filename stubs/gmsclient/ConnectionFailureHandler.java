// Stand-in for Play services' OnConnectionFailedListener: type only, for compiling.
package gmsclient;

import common.ConnectionOutcome;

public interface ConnectionFailureHandler {
    void onConnectionFailed(ConnectionOutcome result);
}
