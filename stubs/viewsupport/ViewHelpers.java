// Stand-in for androidx's ViewCompat static view registry: type only, for compiling.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static WeakHashMap viewRegistry = new WeakHashMap();

    private ViewHelpers() {
    }
}
