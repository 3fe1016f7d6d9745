// Stand-in for AppBrain's mediated-ad state: for compiling.
package mediation;

public enum AdState {
    LOADING,
    LOADED,
    OPENING,
    OPENED,
    CLOSED,
    FAILED
}
