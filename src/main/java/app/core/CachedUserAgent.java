/*
 * Caches a user-agent string under the "cached_user_agent" key for one day. Reads fall back to the
 * string given to the constructor, and writes store the string through a PrefsEditor.
 */
package app.core;

import ads.view.CallbackDispatcher;

public final class CachedUserAgent extends CachedValue {
    public final String userAgent;
    public final String cacheKey;

    public CachedUserAgent(String str) {
        // 86400000 ms is 24 hours. The base class adds "_timestamp" to this key to name its
        // timestamp entry.
        super("cached_user_agent", 86400000L);
        this.userAgent = str;
        this.cacheKey = "cached_user_agent";
    }

    @Override
    public final Object read(PersistentCache prefs) {
        return prefs.getString(cacheKey, userAgent);
    }

    @Override
    public final void fetch(CallbackDispatcher callback) {
        k.Task task = new k.Task(this, 29, callback);
        // Posts the refresh task to the scheduler with a 5000 ms delay, so fetch() returns before
        // the task runs.
        Scheduler.postDelayed(new DelayedTask(this, 0, task), 5000L);
    }

    @Override
    public final void write(PrefsEditor editor, Object value) {
        String str = (String) value;
        editor.putString(cacheKey, str);
    }

}
