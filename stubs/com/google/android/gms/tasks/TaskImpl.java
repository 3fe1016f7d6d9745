// Stand-in for Play services' Task implementation (also serves as a ListenableFuture): type only, for compiling; nothing creates one.
package com.google.android.gms.tasks;

import tasks.ListenableFuture;
import tasks.OptionalValue;

public abstract class TaskImpl implements Task, ListenableFuture, OptionalValue {
    public boolean canceled;
}
