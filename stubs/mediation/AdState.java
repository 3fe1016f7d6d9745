// Stand-in for AppBrain's mediated-ad state: for compiling.
package mediation;

public enum AdState {
    OPENING,
    OPENED
}
