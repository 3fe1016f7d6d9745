// Stand-in for the ads SDK's ad-id source (hx0): type only, for compiling.
package com.google.android.gms.internal.ads;

public interface hx0 {
    ba_2 a();
}
