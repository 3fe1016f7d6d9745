// Stand-in for the ads SDK's ad-id source (fx0): gives empty info, for compiling.
package com.google.android.gms.internal.ads;

public class fx0 implements hx0 {
    @Override
    public ba_2 a() {
        return new ba_2();
    }
}
