// Stand-in for the ads SDK's event sender (nu): sends nothing, for compiling.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public class nu {
    public static void k(Context context, String appId, Bundle params, mz callback) {
    }
}
