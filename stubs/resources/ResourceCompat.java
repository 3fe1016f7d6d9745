// Stand-in for Material's CalendarItemStyle.create: keeps the style id, for compiling.
package resources;

import android.content.Context;

public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static Object create(Context context, int styleResId) {
        return Integer.valueOf(styleResId);
    }
}
