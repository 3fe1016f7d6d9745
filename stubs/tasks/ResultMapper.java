// Stand-in for Play services' Continuation: type only, for compiling.
package tasks;

import com.google.android.gms.tasks.Task;

/**
 * Play services' Continuation is generic and declares a then method that may throw, while this
 * type has the non-generic handleAppSetIdResult, which declares no exception.
 */
public interface ResultMapper {
    Object handleAppSetIdResult(Task result);
}
