// Stand-in for Firebase measurement's consent code decoder: minimal, for compiling.
package measurement;

public final class ConsentCodes {
    private ConsentCodes() {
    }

    public static ConsentStatus fromCode(char code) {
        switch (code) {
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }
}
