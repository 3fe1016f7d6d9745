// Stand-in for the ads SDK's network state: field only, for compiling.
package com.google.android.gms.internal.ads;

public class NetworkState {
    public Object capabilities;
}
