package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public LruMap(int i) {
        // Access-ordered; past 100 entries the least recently used one is evicted. The argument
        // only sets the initial capacity.
        super(i, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 100;
    }
}
