// Stand-in for the older Mobile Ads SDK's request-parcel builder: the request itself serves as the parcel.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcelFactory {
    public static Object create(Context context, InternalAdRequest request) {
        return request;
    }
}
