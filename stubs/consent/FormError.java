// Stand-in for UMP's internal form error: converts to the public error, for compiling.
package consent;

public class FormError {
    public final String message;
    public final int code;

    public FormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public com.google.android.ump.FormError toException() {
        return new com.google.android.ump.FormError(code, message);
    }
}
