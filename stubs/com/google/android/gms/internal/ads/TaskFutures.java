// Stand-in for the ads SDK's merged future/task helpers: no task is made, for compiling.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import tasks.ListenableFuture;

public final class TaskFutures {
    private TaskFutures() {
    }

    public static ListenableFuture submit(Callable callable, Executor executor) {
        return null;
    }

    public static TaskImpl forResult(Object value) {
        return null;
    }

    public static Task forException(Exception error) {
        return null;
    }
}
