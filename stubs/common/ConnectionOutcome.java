// Stand-in for Play services' ConnectionResult: type only, for compiling.
package common;

public class ConnectionOutcome {
}
