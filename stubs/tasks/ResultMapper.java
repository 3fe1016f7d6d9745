// Stand-in for Play services' Continuation: type only, for compiling.
package tasks;

public interface ResultMapper {
    Object handleAppSetIdResult(AsyncResult result);
}
