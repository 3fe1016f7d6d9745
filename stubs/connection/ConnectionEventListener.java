// Stand-in for Play services' connection-failed callback: type only, for compiling.
package connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionEventListener {
    void onEvent(ConnectionResult result);
}
