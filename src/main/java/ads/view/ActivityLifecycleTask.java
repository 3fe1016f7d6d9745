/*
 * Runs one activity lifecycle event against a shared ActivityTracker. Mode 0 adds the activity to
 * the tracked set, and any other mode removes it. Both paths lock the tracker, so the set and its
 * timing fields change together. Timing only changes when the set goes from empty to non-empty or
 * back: the first added activity stamps the resume time and may start a new session, and removing
 * the last one adds the elapsed time to the totals and stamps the pause time.
 */
package ads.view;

import android.app.Activity;
import android.os.SystemClock;

public final class ActivityLifecycleTask implements Runnable {
    public final int mode;
    public final ActivityTracker tracker;
    public final Activity activity;

    public ActivityLifecycleTask(ActivityTracker tracker, Activity activity, int mode) {
        this.mode = mode;
        this.tracker = tracker;
        this.activity = activity;
    }

    /**
     * Takes the tracker's monitor so the emptiness check and the add see the same set. wasActive
     * is read before the add, so adding an activity that is already tracked leaves the timing
     * fields alone.
     */
    private final void addActivity() {
        ActivityTracker tracker = this.tracker;
        Activity activity = this.activity;
        synchronized (tracker) {
            boolean wasActive = tracker.hasActivities();
            tracker.activities.add(activity);
            if (!wasActive) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A new session starts on first use or after 30 minutes without a tracked activity.
                if (tracker.sessionStartMillis != 0L) {
                    long lastPause = tracker.lastPauseTime;
                    // A lastPause of -1 means no pause was recorded, so the session goes on.
                    // Example: paused at 1,000,000 ms and resumed at 2,900,000 ms; 1,000,000 is
                    // below 1,100,000, so a new session starts.
                    if (lastPause != -1L && lastPause < elapsedRealtime - 1800000L) {
                        tracker.sessionStartMillis = System.currentTimeMillis();
                        tracker.activeDuration = 0L;
                    }
                } else {
                    tracker.sessionStartMillis = System.currentTimeMillis();
                    tracker.activeDuration = 0L;
                }
                // lastResumeTime is on the elapsed-realtime clock, while sessionStartMillis is
                // wall-clock time. updateActiveTime subtracts lastResumeTime from an
                // elapsed-realtime value, so both must stay on that clock.
                tracker.lastResumeTime = elapsedRealtime;
                tracker.lastPauseTime = -1L;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                addActivity();
                return;
            default: {
                ActivityTracker tracker = this.tracker;
                Activity activity = this.activity;
                synchronized (tracker) {
                    boolean wasActive = tracker.hasActivities();
                    tracker.activities.remove(activity);
                    // Only removing the last tracked activity ends active time. Removing one of
                    // several, or one that was never added, changes nothing else.
                    if (wasActive && !tracker.hasActivities()) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        tracker.updateActiveTime(elapsedRealtime);
                        tracker.lastResumeTime = -1L;
                        tracker.lastPauseTime = elapsedRealtime;
                    }
                }
                return;
            }
        }
    }
}
