// Stand-in for androidx's ObjectsCompat: for compiling.
package androidx.core.util;

import java.util.Objects;

public final class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
