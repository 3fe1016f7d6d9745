// Stand-in for Play services' ApiException (a status code): minimal, for compiling.
package api;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(int code) {
        super("API failure " + code);
        this.status = new Status(code);
    }

    public static class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
