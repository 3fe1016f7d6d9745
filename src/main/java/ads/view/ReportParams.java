/*
 * Holds a reporter built from the service hub and formats timing parameters.
 */
package ads.view;

import services.ServiceHub;

public final class ReportParams {
    public final Reporter reporter = new Reporter(ServiceHub.instance.provide());

    public static String formatTiming(long timingMs, long timeMs) {
        // Truncating division: 2500 and 999 give time=2&delta=0.
        return "time=" + (timingMs / 1000) + "&delta=" + (timeMs / 1000);
    }
}
