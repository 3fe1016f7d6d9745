// Stand-in for the older Mobile Ads SDK's request-parcel builder: the request itself serves as the parcel.
package e.c.b.d.f.a;

import android.content.Context;

public class uj2 {
    public static Object a(Context context, zm2 request) {
        return request;
    }
}
