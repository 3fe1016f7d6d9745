// Stand-in for Material's CalendarItemStyle.create: keeps the style id, for compiling.
package com.google.android.material.datepicker;

import android.content.Context;

public final class CalendarItemStyle {
    private CalendarItemStyle() {
    }

    public static Object create(Context context, int styleResId) {
        return Integer.valueOf(styleResId);
    }
}
