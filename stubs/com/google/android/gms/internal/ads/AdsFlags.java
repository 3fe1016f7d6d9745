// Stand-in for Google Mobile Ads' flag registry: the flag keys callers read; nothing to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdsFlags {
    /** Whether initialization may run on a background executor. */
    public static final FlagKey BACKGROUND_INIT = new FlagKey();
    /** Whether a failed signal web view initialization is retried. */
    public static final FlagKey WEBVIEW_INIT_RETRY = new FlagKey();
    /** How many times it is retried. */
    public static final FlagKey WEBVIEW_INIT_RETRY_LIMIT = new FlagKey();

    public static void initialize(Context context) {
    }
}
