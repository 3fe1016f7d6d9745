// Stand-in for androidx's ViewCompat.getFitsSystemWindows: for compiling.
package viewsupport;

import android.view.View;

public final class ViewFlags {
    private ViewFlags() {
    }

    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
