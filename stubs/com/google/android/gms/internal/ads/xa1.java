// Stand-in for Material's MaterialResources.getColorStateList (merged into xa1): for compiling.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class xa1 {
    private xa1() {
    }

    public static ColorStateList t(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
