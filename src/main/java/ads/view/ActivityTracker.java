/*
 * Holds the shared state for measuring foreground time of tracked activities: the current activity
 * set, the active duration of the current session, and a running total. The total is read lazily
 * from the "sest_totta" preference and grows with each finished interval. When the total passes
 * certain fixed amounts, a one-time report is sent.
 */
package ads.view;

import java.util.HashSet;

import app.core.BackgroundTask;
import app.core.Executor2;
import app.core.PrefFile;
import app.core.PrefsProvider;
import app.report.Reporter;

public final class ActivityTracker {
    public volatile boolean active;
    public final HashSet activities;
    public long activeDuration;
    public final Executor2 timer;
    public long sessionStartMillis;
    public volatile long totalActiveTime = -1;
    public long lastResumeTime = -1;
    public long lastPauseTime = -1;

    public ActivityTracker() {
        this.activities = new HashSet();
        this.timer = new Executor2(0);
    }

    /**
     * The shown caller holds the tracker lock. The total is loaded once, while it is still -1.
     * Both thresholds are then checked against the values before and after the addition, and a
     * background task is queued with this tracker.
     */
    public final void updateActiveTime(long time) {
        long elapsed = time - this.lastResumeTime;
        this.activeDuration += elapsed;
        if (this.totalActiveTime < 0) {
            RemoteConfig remoteConfig = ConfigSource.instance;
            this.totalActiveTime = PrefsProvider.get(PrefFile.DEFAULT.name).getLong("sest_totta", 0);
        }
        long previousTotal = this.totalActiveTime;
        this.totalActiveTime += elapsed;
        long newTotal = this.totalActiveTime;
        reportActiveThreshold(previousTotal, newTotal, 300000L, "active_5m");
        reportActiveThreshold(previousTotal, newTotal, 3600000L, "active_1h");
        BackgroundTask.execute(new androidx.activity.i_2(18, this));
        lastResumeTime = time;
    }

    public final boolean hasActivities() {
        return !activities.isEmpty();
    }

    /**
     * Reports only for the interval that crosses the threshold. With threshold 300000, a total
     * going from 250000 to 320000 reports once; going from 320000 to 400000 does not, because
     * previousTotal is already past it.
     */
    public static void reportActiveThreshold(long previousTotal, long newTotal, long threshold, String string) {
        if (previousTotal >= threshold || newTotal < threshold) {
            return;
        }
        (ReportingMode.instance.isEnabled() ? ViewUtilsImpl.getInstance() : new Reporter(15)).report(string);
    }
}
