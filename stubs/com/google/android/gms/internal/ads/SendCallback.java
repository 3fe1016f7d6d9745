// Stand-in for the ads SDK's merged send callback: fields only, for compiling.
package com.google.android.gms.internal.ads;

public class SendCallback {
    public final int mode;
    public final EventSender loader;

    public SendCallback(int mode, EventSender loader) {
        this.mode = mode;
        this.loader = loader;
    }
}
