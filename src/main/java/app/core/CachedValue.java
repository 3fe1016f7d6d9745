/*
 * Base for a value loaded lazily from the primary PersistentCache. get() calls the subclass's
 * read() once and then keeps returning the same value; subclasses supply read(), fetch() and
 * write().
 */
package app.core;

import ads.view.CallbackDispatcher;

public abstract class CachedValue implements Supplier {
    public Object value;
    public boolean loaded;
    public boolean stored;
    public final String timestampKey;
    public final long maxAgeMillis;

    public CachedValue(String key, long maxAgeMillis) {
        // For example, the key "cached_user_agent" gives the timestamp key
        // "cached_user_agent_timestamp".
        this.timestampKey = key.concat("_timestamp");
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final synchronized Object get() {
        if (!loaded) {
            // loaded is set before read() runs. A null result is therefore cached too, and if
            // read() throws, later calls return the old value without retrying.
            loaded = true;
            value = read(CacheRegistry.get(CacheFiles.instance.primary));
        }
        return value;
    }

    public abstract Object read(PersistentCache cache);

    public abstract void fetch(CallbackDispatcher callback);

    public abstract void write(PrefsEditor editor, Object value);
}
