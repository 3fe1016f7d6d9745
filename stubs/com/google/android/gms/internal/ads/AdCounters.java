// Stand-in for the ads SDK's ad counters: fields only, for compiling.
package com.google.android.gms.internal.ads;

public class AdCounters {
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
}
