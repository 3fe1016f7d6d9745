// Stand-in for Play services' ApiException (a status code): minimal, for compiling.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(int code) {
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
