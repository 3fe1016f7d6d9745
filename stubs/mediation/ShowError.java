// Stand-in for AppBrain's mediation error kinds: for compiling.
package mediation;

public enum ShowError {
    NO_FILL,
    ERROR
}
