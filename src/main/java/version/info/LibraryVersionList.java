/*
 * Formats a set of LibraryVersion values once, at construction, into a space-separated
 * "name/version" string. On demand it appends the versions currently held in a set-backed
 * TaggedWrapper.
 */
package version.info;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionString;
    public final TaggedWrapper component;


    public LibraryVersionList(Set set, TaggedWrapper component) {
        this.versionString = formatVersions(set);
        this.component = component;
    }

    /**
     * Example: a set holding a/1 and b/2 gives "a/1 b/2" in the set's iteration order, and an
     * empty set gives "".
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Reads the wrapper's set under its own lock; when the set is empty the fixed string is
     * returned alone, otherwise a space and the wrapper's versions follow.
     */
    public final String describe() {
        TaggedWrapper component = this.component;
        Set set;
        synchronized ((Set) component.payload) {
            set = Collections.unmodifiableSet((Set) component.payload);
        }
        if (set.isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + formatVersions(component.getUnmodifiableSet());
    }
}
