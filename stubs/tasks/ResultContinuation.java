// Stand-in for Play services' SuccessContinuation: type only, for compiling.
package tasks;

public interface ResultContinuation {
    AsyncResultImpl continueWithTrue(Object result);
}
