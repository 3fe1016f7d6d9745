// Stand-in for the ads SDK's merged future/task helpers (lt0): no task is made, for compiling.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.ListenableFuture;

public final class lt0 {
    private lt0() {
    }

    public static ListenableFuture c(Callable callable, Executor executor) {
        return null;
    }

    public static AsyncResultImpl f(Object value) {
        return null;
    }

    public static AsyncResult e(Exception error) {
        return null;
    }
}
