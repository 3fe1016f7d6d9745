// Stand-in for the ads SDK's ad-id source: gives empty info, for compiling.
package com.google.android.gms.internal.ads;

public class AdIdFetcher implements AdIdSource {
    @Override
    public AdIdInfo get() {
        return new AdIdInfo();
    }
}
