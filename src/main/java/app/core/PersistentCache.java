/*
 * Keeps string and long settings in two in-memory maps and saves them to one file. The file holds
 * string key/value pairs, then long entries, each section closed by the "~~%%!!" marker.
 * readFromFile() merges that layout back into the maps. importPreferences() copies Android
 * SharedPreferences in, bumps writeCount and posts a delayed flush unless one is already flagged.
 * writeToFile() writes only when writeCount has moved past lastWrittenCount. The instance lock
 * guards the maps, and lastWrittenCount's lock keeps file writes one at a time.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class PersistentCache {

    public static final HashMap instances = new HashMap();
    public final HashMap strings = new HashMap();
    public final HashMap longs = new HashMap();
    /**
     * Set when a delayed flush is posted; while it stays true, further imports post no second
     * flush.
     */
    public final AtomicBoolean flushScheduled = new AtomicBoolean();
    /**
     * Bumped on each change and compared with lastWrittenCount so that a write with nothing new is
     * skipped.
     */
    public final AtomicInteger writeCount = new AtomicInteger(0);
    /**
     * Starts at -1 so the first writeToFile() call writes even when writeCount is still 0.
     */
    public final AtomicInteger lastWrittenCount = new AtomicInteger(-1);
    public final CacheRunnable flushTask = new CacheRunnable(this, 0);
    public final File file;

    public PersistentCache(File file) {
        this.file = file;
    }

    public static void ensureWritable(File file) {
        // Only files that exist are touched, and the result of setWritable is ignored.
        if (file.exists() && !file.canWrite()) {
            e6.Log2.log("making file " + file + " writable.");
            file.setWritable(true);
        }
    }

    public static void writeToFile(PersistentCache cache, File file) throws IOException {
        synchronized (cache.lastWrittenCount) {
            // writeCount is read before the maps are copied. A change made during the write raises
            // writeCount past count, and the next call writes again.
            int count = cache.writeCount.get();
            if (count > cache.lastWrittenCount.get()) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(32768);
                Logger logger = w2.r_2.i;
                w2.q_2 output = new w2.q_2(stream, 128);
                HashMap stringsCopy;
                HashMap longsCopy;
                // Copies both maps under the instance lock so encoding and file I/O run without
                // blocking the getters.
                synchronized (cache) {
                    stringsCopy = new HashMap<>(cache.strings);
                    longsCopy = new HashMap<>(cache.longs);
                }
                for (Map.Entry entry : (Set<Map.Entry>) stringsCopy.entrySet()) {
                    output.c1((String) entry.getKey());
                    output.c1((String) entry.getValue());
                }
                // "~~%%!!" terminates each section
                output.c1("~~%%!!");
                for (Map.Entry entry : (Set<Map.Entry>) longsCopy.entrySet()) {
                    output.c1((String) entry.getKey());
                    long value = (Long) entry.getValue();
                    output.h1(10);
                    output.d1(value);
                }
                output.c1("~~%%!!");
                if (output.n > 0) {
                    output.f1();
                }
                stream.close();
                byte[] bytes = stream.toByteArray();
                // Writes to a ".tmp" sibling and renames it over the target, so the target is
                // replaced by a rename rather than rewritten in place.
                File tempFile = new File(file.getPath() + ".tmp");
                ensureWritable(tempFile);
                FileOutputStream tempOut = null;
                try {
                    tempOut = new FileOutputStream(tempFile);
                    tempOut.write(bytes);
                } finally {
                    WebViewCompat.closeQuietly(tempOut);
                }
                ensureWritable(file);
                // If the rename fails, deletes the target and retries the rename. If the temp file
                // has vanished or the retry fails, writes the bytes straight to the target.
                if (!tempFile.renameTo(file)) {
                    e6.Log2.log("rename " + tempFile + " to " + file + " failed.");
                    if (!file.delete()) {
                        e6.Log2.log("unable to delete file ".concat(String.valueOf(file)));
                    }
                    if (!tempFile.exists()) {
                        e6.Log2.log("temp file is gone after failed rename ".concat(String.valueOf(tempFile)));
                    } else if (tempFile.renameTo(file)) {
                        e6.Log2.log("rename succeeded after deleting target file");
                        cache.lastWrittenCount.set(count);
                        return;
                    }
                    e6.Log2.log("writing file directly");
                    ensureWritable(file);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        out.write(bytes);
                    } finally {
                        WebViewCompat.closeQuietly(out);
                    }
                }
                // Records the snapshot count so the same state is not written again.
                cache.lastWrittenCount.set(count);
            }
        }
    }

    public final synchronized String getString(String str, String str2) {
        String str3 = (String) this.strings.get(str);
        // Returns str2 only when no entry exists for str.
        return str3 != null ? str3 : str2;
    }

    public final synchronized int getInt(String str, int i) {
        Long l = (Long) this.longs.get(str);
        // intValue() wraps longs outside the int range; for example, 4,294,967,297 becomes 1.
        return l == null ? i : l.intValue();
    }

    public final synchronized long getLong(String str, long j) {
        Long l = (Long) this.longs.get(str);
        return l == null ? j : l.longValue();
    }

    /**
     * Adds or overwrites entries and never removes any. Integers and Booleans go into the longs
     * map, with true stored as 1 and false as 0. Other types, such as Float or a string Set, are
     * only logged and skipped.
     */
    public final synchronized void importPreferences(SharedPreferences preferences) {
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                this.strings.put(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                this.longs.put(entry.getKey(), ((Integer) value).longValue());
            } else if (value instanceof Long) {
                this.longs.put(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                this.longs.put(entry.getKey(), ((Boolean) value).booleanValue() ? 1L : 0L);
            } else {
                e6.Log2.log("Unhandled value type:  " + entry.getKey() + " " + value + " "
                        + String.valueOf(value.getClass()));
            }
        }
        // Counts the import as a change even when nothing was copied, so the next flush rewrites
        // the file.
        this.writeCount.incrementAndGet();
        // Only the call that flips flushScheduled from false to true posts CacheRunnable(this, 1)
        // with a 100 ms delay.
        if (this.flushScheduled.compareAndSet(false, true)) {
            Scheduler.postDelayed(new CacheRunnable(this, 1), 100L);
        }
    }

    /**
     * Reads strings up to the first marker, then longs up to the second, merging them into the
     * existing maps under the instance lock. On any exception, such as a missing file, the entries
     * already read stay in the maps and the error is logged. The file is deleted only when the
     * exception is a w2.i0_2.
     */
    public final void readFromFile() {
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(this.file), 32768)) {
            w2.n_2 input = new w2.n_2(bufferedInputStream);
            synchronized (this) {
                while (true) {
                    String key = input.p();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.strings.put(key, input.p());
                }
                while (true) {
                    String key = input.p();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.longs.put(key, Long.valueOf(input.t()));
                }
            }
        } catch (Exception e) {
            e6.Log2.d("Error reading from " + this.file, e);
            if (e instanceof w2.i0_2) {
                try {
                    this.file.delete();
                } catch (Exception e2) {
                }
            }
        }
    }
}
