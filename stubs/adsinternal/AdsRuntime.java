// Stand-in for the ads SDK's runtime singleton with its exception reporter: minimal, for compiling.
package adsinternal;

import android.util.Log;

public class AdsRuntime {
    public static AdsRuntime instance = new AdsRuntime();

    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    public static class ExceptionReporter {
        public void report(String where, Throwable error) {
            Log.e("AdsRuntime", where, error);
        }
    }
}
