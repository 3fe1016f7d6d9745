// Stand-in for Play services' SuccessContinuation: type only, for compiling.
package tasks;

import com.google.android.gms.tasks.TaskImpl;

/**
 * Play services' SuccessContinuation is generic and declares a then method that may throw, while
 * this type has the non-generic continueWithTrue, which declares no exception.
 */
public interface ResultContinuation {
    TaskImpl continueWithTrue(Object result);
}
