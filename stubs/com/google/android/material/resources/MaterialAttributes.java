// Stand-in for Material's MaterialAttributes.resolveOrThrow: for compiling.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttributes {
    private MaterialAttributes() {
    }

    public static TypedValue resolveOrThrow(int attr, Context context, String component) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(component + " requires a value for attribute " + attr + " in the theme.");
        }
        return value;
    }
}
