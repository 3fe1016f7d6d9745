// Stand-in for the ads SDK's ad-id source: type only, for compiling.
package com.google.android.gms.internal.ads;

public interface AdIdSource {
    AdIdInfo get();
}
