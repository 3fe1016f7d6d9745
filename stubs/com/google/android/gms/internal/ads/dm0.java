// Stand-in for the ads SDK's merged completion runnable (dm0): does nothing, for compiling.
package com.google.android.gms.internal.ads;

public class dm0 implements Runnable {
    public final int mode;
    public final Object target;

    public dm0(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
