// Stand-in for Guava's FutureCallback (q41): type only, for compiling.
package com.google.android.gms.internal.ads;

public interface q41 {
    void e(Object result);

    void t(Throwable error);
}
