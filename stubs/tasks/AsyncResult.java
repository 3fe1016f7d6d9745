// Stand-in for Play services' Task: type only, for compiling.
package tasks;

public interface AsyncResult {
    boolean isSuccessful();

    Exception getException();
}
