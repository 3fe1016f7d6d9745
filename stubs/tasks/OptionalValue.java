// Stand-in for a finished-future value probe: type only, for compiling.
package tasks;

public interface OptionalValue {
    boolean hasValue();

    Object getValue();
}
