/*
 * Immutable pair of a library name and a version string with value equality. Two instances are
 * equal only when both strings are equal, the hash mixes both strings, and toString prints them in
 * a brace-delimited form. The constructor rejects null for either field, so the other methods use
 * both strings without null checks.
 */
package version.info;

import strings.StringHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes as (nameHash ^ 1000003) * 1000003 ^ versionHash; boxing to Integer and
        // hashing again yields that same int.
        return Integer.valueOf(this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003)).hashCode();
    }

    @Override
    public final String toString() {
        String str = this.libraryName;
        String str2 = this.version;
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(str);
        sb.append(", version=");
        return StringHelper.appendAndBuild(sb, str2, "}");
    }

    public LibraryVersion(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = str;
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }
}
