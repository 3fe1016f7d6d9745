// Stand-in for the ads SDK's merged send callback (mz): fields only, for compiling.
package com.google.android.gms.internal.ads;

public class mz {
    public final int mode;
    public final nu loader;

    public mz(int mode, nu loader) {
        this.mode = mode;
        this.loader = loader;
    }
}
