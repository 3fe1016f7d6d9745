// Stand-in for Play services' Task implementation (also serves as a ListenableFuture): type only, for compiling; nothing creates one.
package tasks;

public abstract class AsyncResultImpl implements AsyncResult, ListenableFuture, OptionalValue {
    public boolean canceled;
}
