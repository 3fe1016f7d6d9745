package ads.view;

import android.os.SystemClock;

import app.core.Executor2;

/** Logs with a maximum frequency. */
public final class RateLimitedLogger {
  public static final RateLimitedLogger primary = new RateLimitedLogger();
  public static final RateLimitedLogger secondary = new RateLimitedLogger();

  /** The elapsedRealtime of the last time of logging. */
  public long lastLogTime = Long.MIN_VALUE;

  /**
   * Sends a rate limited log with the specified tag. The value of the given config key is the
   * exponent of the logging chance, defaulting to 1 in 8.
   */
  public synchronized void logRateLimited(String tag, String frequencyKeyName) {
    // elapsedRealtime ignores wall-clock changes; the initial Long.MIN_VALUE lets the first call
    // through.
    long now = SystemClock.elapsedRealtime();
    // Log at most once every 30 seconds.
    if (lastLogTime < now - 30000) {
      // Updated before the random draw, so a losing draw still blocks logging for the next 30
      // seconds.
      lastLogTime = now;
      // Get the logging exponent, default is 3.
      int frequency = ConfigSource.remote.getInt(frequencyKeyName, 3);
      // Compute the threshold to determine success.
      double loggingChance = 1.0 / (1 << frequency);
      // Only log in a fraction of cases.
      if (Math.random() < loggingChance) {
        // Exponent 3 gives 1.0 / 8 = 0.125. The int shift wraps from 31 up, so 31 never logs and
        // 32 always does.
        Tracker tracker = Tracker.getInstance();
        ((Executor2) tracker.executor).submit(new TrackEventTask(tracker, tag, frequency));
      }
    }
  }
}
