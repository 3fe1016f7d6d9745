// Stand-in for the ads SDK's video stats (wb_2): fields only, for compiling.
package com.google.android.gms.internal.ads;

public class wb_2 {
    public boolean d;
    public long a;
    public long b;
    public long c = -1L;
}
