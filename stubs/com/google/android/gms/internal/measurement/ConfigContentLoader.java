// Stand-in for Play services' config content loader: fields only, for compiling.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class ConfigContentLoader {
    public static String[] COLUMNS = {"key", "value"};

    public ContentResolver contentResolver;
    public Uri uri;
}
