// Stand-in for the ads SDK's merged future/task helpers (lt0): minimal, for compiling.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.ListenableFuture;

public final class lt0 {
    private lt0() {
    }

    // Runs the callable on the executor; the result is both a ListenableFuture and a task.
    public static ListenableFuture c(Callable callable, Executor executor) {
        AsyncResultImpl result = new AsyncResultImpl();
        executor.execute(() -> {
            try {
                result.setResult(callable.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result;
    }

    // An already finished result; AsyncResultImpl is also a ListenableFuture.
    public static AsyncResultImpl f(Object value) {
        AsyncResultImpl result = new AsyncResultImpl();
        result.setResult(value);
        return result;
    }

    public static AsyncResult e(Exception error) {
        AsyncResultImpl result = new AsyncResultImpl();
        result.setException(error);
        return result;
    }
}
