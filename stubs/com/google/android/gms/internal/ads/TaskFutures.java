// Stand-in for the ads SDK's merged future/task helpers: no task is made, for compiling.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.ListenableFuture;

public final class TaskFutures {
    private TaskFutures() {
    }

    public static ListenableFuture submit(Callable callable, Executor executor) {
        return null;
    }

    public static AsyncResultImpl forResult(Object value) {
        return null;
    }

    public static AsyncResult forException(Exception error) {
        return null;
    }
}
