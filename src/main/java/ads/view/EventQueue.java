/*
 * Keeps a list of events that loads lazily from the main preference file under the key
 * SendAppEvents and writes itself back after changes. Every List method first calls ensureLoaded,
 * which decodes the stored newline-separated entries once. Mutators then call trimToLimit to keep
 * at most 32 entries, dropping from the front, and saveToPrefs to re-encode the whole list and
 * commit it. Reads go straight to the backing ArrayList. The items field is the only state, and it
 * stays null until the first call.
 */
package ads.view;

import android.util.Base64;

import app.core.PersistentCache;
import app.core.PrefFile;
import app.core.PrefsEditor;
import app.core.PrefsProvider;
import encoding.Hashing;
import events.DecodedEvent;
import events.Event;
import events.EventCodec;
import events.EventPayload;
import logging.Log2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class EventQueue implements List {
    /**
     * Backing list. Null means not yet loaded, and ensureLoaded tests only this, so assigning it
     * from outside skips loading from storage.
     */
    public ArrayList items;

    /**
     * Passed to Hashing.decode for each stored line while loading.
     */
    public final EventCodec codec;

    @Override
    public boolean remove(Object element) {
        ensureLoaded();
        // Commits only when an element was actually removed, so removing an absent element writes
        // nothing.
        if (items.remove(element)) {
            saveToPrefs();
            return true;
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        ensureLoaded();
        return items.containsAll(collection);
    }

    @Override
    public void add(int index, Object element) {
        Event payload = (Event) element;
        ensureLoaded();
        // The trim runs after the insert. With 32 stored items, add(0, e) grows the list to 33,
        // and the trim then removes index 0, which is the element just inserted.
        items.add(index, payload);
        trimToLimit("add_index");
        saveToPrefs();
    }

    @Override
    public boolean add(Object element) {
        Event payload = (Event) element;
        ensureLoaded();
        // The result is ArrayList.add's return value, taken before trimming may drop the oldest
        // entries.
        boolean added = items.add(payload);
        trimToLimit("add");
        saveToPrefs();
        return added;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureLoaded();
        // Starting empty, adding 40 events gives size 40, and trimToLimit then drops the first 8,
        // keeping the last 32 of the collection.
        boolean add = items.addAll(collection);
        if (add) {
            trimToLimit("addAll");
            saveToPrefs();
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        ensureLoaded();
        if (items.addAll(index, collection)) {
            trimToLimit("addAll");
            saveToPrefs();
            return true;
        }
        return false;
    }

    @Override
    public Object set(int index, Object element) {
        Event payload = (Event) element;
        ensureLoaded();
        // No trim is needed because set keeps the size. The commit happens even when the new
        // element equals the old one.
        Event oldPayload = (Event) items.set(index, payload);
        saveToPrefs();
        return oldPayload;
    }

    @Override
    public Object[] toArray(Object[] array) {
        ensureLoaded();
        return items.toArray(array);
    }

    @Override
    public void clear() {
        ensureLoaded();
        items.clear();
        saveToPrefs();
    }

    @Override
    public Object[] toArray() {
        ensureLoaded();
        return items.toArray();
    }

    @Override
    public boolean isEmpty() {
        ensureLoaded();
        return items.isEmpty();
    }

    @Override
    public Object get(int index) {
        ensureLoaded();
        return items.get(index);
    }

    @Override
    public ListIterator listIterator(int index) {
        ensureLoaded();
        // Returns a live iterator over the backing list. Storage is rewritten only by this class's
        // own mutating methods, so edits made through the iterator are not committed by it.
        return items.listIterator(index);
    }

    @Override
    public Iterator iterator() {
        ensureLoaded();
        return items.iterator();
    }

    public EventQueue(EventCodec codec) {
        this.codec = codec;
    }

    public void ensureLoaded() {
        // Loading happens once. After this the list stays non-null even when nothing stored
        // decodes.
        if (items == null) {
            items = new ArrayList();
            RemoteConfig pref = ConfigSource.INSTANCE;
            PersistentCache prefs = PrefsProvider.get(PrefFile.MAIN.name);
            String base64 = prefs.getString("SendAppEvents", "");
            // Splits on the same newline separator that saveToPrefs writes between encoded events.
            String[] parts = base64.split("\n");
            for (String part : parts) {
                DecodedEvent decodedEvent = Hashing.decode(codec, part);
                // Entries for which decode returns null are dropped instead of stopping the load.
                if (decodedEvent != null) {
                    items.add(decodedEvent);
                }
            }
            trimToLimit("init");
        }
    }

    /**
     * Acts only when more than 32 entries are present, and then drops the oldest ones down to 32. It
     * runs after loading and after every add, but not after set(), which cannot change the size.
     */
    public void trimToLimit(String tag) {
        if (items.size() > 32) {
            Log2.warn("Collection size was " + items.size() + ", > 32 @" + tag);
            int originalSize = items.size();
            // The bound uses the size captured before removing. With 35 entries, index 0 is
            // removed 3 times, leaving the newest 32.
            for (int i = 0; i < originalSize - 32; i++) {
                items.remove(0);
            }
        }
    }

    @Override
    public int indexOf(Object element) {
        ensureLoaded();
        return items.indexOf(element);
    }

    @Override
    public int lastIndexOf(Object element) {
        ensureLoaded();
        return items.lastIndexOf(element);
    }

    @Override
    public int size() {
        ensureLoaded();
        return items.size();
    }

    @Override
    public boolean removeAll(Collection collection) {
        ensureLoaded();
        boolean removed = items.removeAll(collection);
        if (removed) {
            saveToPrefs();
            return true;
        }
        return false;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        ensureLoaded();
        // The sublist is a view of the backing list, and changes through it are not written to
        // storage by this class.
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public Object remove(int index) {
        ensureLoaded();
        Event removed = (Event) items.remove(index);
        // Saves unconditionally. A bad index throws from ArrayList.remove before this line is
        // reached.
        saveToPrefs();
        return removed;
    }

    public void saveToPrefs() {
        StringBuilder sb = new StringBuilder();
        // Each element is cast to EventPayload to serialize it, so an element not of that type
        // makes the save throw ClassCastException.
        for (Event item : (ArrayList<Event>) items) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            byte[] payloadBytes = ((EventPayload) item).toBytes();
            // NO_WRAP keeps each encoded event on a single line, so the newline split in
            // ensureLoaded recovers the entries one to one.
            String base64 = Base64.encodeToString(payloadBytes, Base64.NO_WRAP);
            sb.append(base64);
        }
        String str = sb.toString();
        RemoteConfig remoteConfig = ConfigSource.INSTANCE;
        PersistentCache prefHelper = PrefsProvider.get(PrefFile.MAIN.name);
        // The whole list is rewritten as one string under SendAppEvents on every save.
        PrefsEditor editor = new PrefsEditor(prefHelper);
        editor.putString("SendAppEvents", str);
        PrefFile.commit(editor);
    }

    @Override
    public boolean retainAll(Collection collection) {
        ensureLoaded();
        boolean retained = items.retainAll(collection);
        if (retained) {
            saveToPrefs();
            return true;
        }
        return false;
    }

    @Override
    public boolean contains(Object element) {
        ensureLoaded();
        return items.contains(element);
    }

    @Override
    public ListIterator listIterator() {
        ensureLoaded();
        return items.listIterator();
    }

}
