// Stand-in for Google Mobile Ads' client settings holder: every flag reads false.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.FlagKey;

public class AdsClientSettings {
    public static final AdsClientSettings instance = new AdsClientSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(FlagKey key) {
            return Boolean.FALSE;
        }
    }
}
