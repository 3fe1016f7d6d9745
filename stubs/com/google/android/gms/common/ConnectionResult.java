// Stand-in for Play services' ConnectionResult: type only, for compiling.
package com.google.android.gms.common;

public class ConnectionResult {
}
