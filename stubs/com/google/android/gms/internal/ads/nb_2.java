// Stand-in for the ads SDK's uptime holder (nb_2): field only, for compiling.
package com.google.android.gms.internal.ads;

public class nb_2 {
    public Object a;
}
