// Stand-in for the ads SDK's ad-id holder: gives empty info, for compiling.
package com.google.android.gms.internal.ads;

public class AdIdHolder implements AdIdSource {
    @Override
    public AdIdInfo get() {
        return new AdIdInfo();
    }
}
