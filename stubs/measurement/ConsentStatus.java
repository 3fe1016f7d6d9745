// Stand-in for Firebase measurement's consent status: type only, for compiling.
package measurement;

public enum ConsentStatus {
    UNINITIALIZED
}
