// Stand-in for Google Mobile Ads' flag registry: the flag keys callers read; nothing to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ch {
    public static final xg J9 = new xg();
    public static final xg C8 = new xg();
    public static final xg D8 = new xg();

    public static void a(Context context) {
    }
}
