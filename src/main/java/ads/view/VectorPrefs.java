/*
 * CachedValue that stores a VectorData record in persistent prefs as separate keys. The shared
 * VECTOR instance uses key pref_vector and an update interval of one hour. read rebuilds the
 * record, using -1 for missing counts and 0 for a missing time. write stores every field back.
 * readAsync passes the current value and the callback to a background PrefsWriteTask.
 */
package ads.view;

import app.core.BackgroundTask;
import app.core.CachedValue;
import app.core.PersistentCache;
import app.core.PrefsEditor;
import app.jobs.PrefsWriteTask;

/** Cached vector of preference values. */
public final class VectorPrefs extends CachedValue {
  /**
   * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
   */
  public static final VectorPrefs VECTOR = new VectorPrefs("pref_vector", 60L * 60 * 1000);

  public VectorPrefs(String key, long updateIntervalMillis) {
    super(key, updateIntervalMillis);
  }

  @Override
  public Object read(PersistentCache prefs) {
    long olaTime = prefs.getLong("pref_ola", 0L);
    int activeCount = prefs.getInt("pref_ac",-1);
    int activeCount7 = prefs.getInt("pref_ac7",-1);
    int activeCount30 = prefs.getInt("pref_ac30", -1);
    int f1 = prefs.getInt("pref_f",-1);
    int[] frequencies;
    // The frequencies are read as a prefix: pref_f2 is read only when pref_f is non-negative.
    // Stored values f=-1 and f2=5 give an empty array, f=3 and f2=-1 give [3], and both set give
    // two entries.
    if (f1 < 0) {
      frequencies = new int[0];
    } else {
      int f2 = prefs.getInt("pref_f2",-1);
      if (f2 < 0) {
        frequencies = new int[]{f1};
      } else {
        frequencies = new int[]{f1, f2};
      }
    }
    return new VectorData(olaTime, activeCount, activeCount7, activeCount30, frequencies);
  }

  @Override
  public void readAsync(final CallbackDispatcher callback) {
    VectorData vector = (VectorData) getValue();
    BackgroundTask.execute(new PrefsWriteTask(this, callback, vector, 9));
  }

  @Override
  public void write(PrefsEditor ed, Object value) {
    VectorData data = (VectorData) value;
    ed.putLong("pref_ola",data.olaTime);
    ed.putInt("pref_ac",data.activeCount);
    ed.putInt("pref_ac7",data.activeCount7);
    ed.putInt("pref_ac30",data.activeCount30);
    int[] frequencies = data.frequencies;
    // Only the first two frequencies are stored; a missing one is written as -1, which read takes
    // as absent, so no earlier value outlives it.
    if (frequencies.length > 0) {
      ed.putInt("pref_f",frequencies[0]);
    } else {
      ed.putInt("pref_f",-1);
    }
    if (frequencies.length > 1) {
      ed.putInt("pref_f2",frequencies[1]);
    } else {
      ed.putInt("pref_f2",-1);
    }
  }
}
