// Stand-in for the ads SDK's ad-parameter config (bx0): fields only, for compiling.
package com.google.android.gms.internal.ads;

public class bx0 {
    public String a;
    public boolean b;
    public Object c;
}
