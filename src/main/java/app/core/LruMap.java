/*
 * LinkedHashMap kept in access order that drops its least recently used entry once a put pushes
 * the size past 100.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public LruMap(int initialCapacity) {
        // Passing true selects access order, so get() and put() on an existing key move that entry
        // to the newest end.
        super(initialCapacity, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 100;
    }
}
