/*
 * Holds two shared singletons: a CachedUserAgent whose fallback is the http.agent property plus a
 * suffix, and an EngagementTimer set up in the static block.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class Defaults {
    public static final CachedUserAgent USER_AGENT = new CachedUserAgent(System.getProperty("http.agent") + " (deferred init)");
    public static final EngagementTimer ENGAGEMENT_TIMER;

    static {
        TimeUnit unit = TimeUnit.HOURS;
        g7.ValueSupplier supplier = new g7.ValueSupplier(16);
        // 4 hours is 14,400,000 ms. a() uses this gap as the minimum time between clock refreshes.
        long interval = unit.toMillis(4L);
        EngagementTimer timer = new EngagementTimer();
        // Long.MIN_VALUE is below any elapsedRealtime minus 14,400,000, so the first a() call
        // always refreshes.
        timer.nextTime = Long.MIN_VALUE;
        timer.windowStart = interval;
        timer.clock = supplier;
        ENGAGEMENT_TIMER = timer;
    }
}
