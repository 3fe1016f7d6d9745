// Stand-in for the ads SDK's network state (hb_2): field only, for compiling.
package com.google.android.gms.internal.ads;

public class hb_2 {
    public Object v;
}
