// Stand-in for Material's AppBarLayout: a vertical LinearLayout holding the inset fields ObjectHolder reads.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {

    /** The last window insets applied (null when the bar does not fit system windows). */
    public WindowInsetsCompat lastInsets;
    /** The status bar foreground drawable (none in this stand-in). */
    public Drawable statusBarForeground;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The stored insets carry no values in this stand-in, so the top inset is 0. */
    public int getTopInset() {
        return 0;
    }
}
