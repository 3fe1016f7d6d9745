// Stand-in for Google Mobile Ads' background-initialization switches: both read false.
package com.google.android.gms.internal.ads;

public class ei {
    public static final ei a = new ei();
    public static final ei b = new ei();

    public Object m() {
        return Boolean.FALSE;
    }
}
