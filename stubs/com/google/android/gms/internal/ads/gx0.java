// Stand-in for the ads SDK's ad-id holder (gx0): gives empty info, for compiling.
package com.google.android.gms.internal.ads;

public class gx0 implements hx0 {
    @Override
    public ba_2 a() {
        return new ba_2();
    }
}
