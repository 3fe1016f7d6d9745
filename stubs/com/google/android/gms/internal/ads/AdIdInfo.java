// Stand-in for the ads SDK's ad-id info: empty values, for compiling.
package com.google.android.gms.internal.ads;

public class AdIdInfo {
    public Object s0() {
        return null;
    }

    public int h0() {
        return 0;
    }

    public Object e0() {
        return null;
    }

    public Object t0() {
        return null;
    }
}
