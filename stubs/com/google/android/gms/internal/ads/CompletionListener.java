// Stand-in for the ads SDK's merged completion runnable: does nothing, for compiling.
package com.google.android.gms.internal.ads;

public class CompletionListener implements Runnable {
    public final int mode;
    public final Object target;

    public CompletionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
