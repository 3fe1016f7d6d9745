// Stand-in for Play services' config content loader (n4_2): fields only, for compiling.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class n4_2 {
    public static String[] C = {"key", "value"};

    public ContentResolver u;
    public Uri v;
}
