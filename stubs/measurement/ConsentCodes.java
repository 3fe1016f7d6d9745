// Stand-in for Firebase measurement's consent code decoder: decodes nothing, for compiling.
package measurement;

public final class ConsentCodes {
    private ConsentCodes() {
    }

    public static ConsentStatus fromCode(char code) {
        return null;
    }
}
