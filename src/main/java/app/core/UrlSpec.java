/*
 * Describes a comma-separated list of URLs whose parts can be replaced by values stored in the
 * secondary PersistentCache. getUrls() prefers the value under overrideKey. Otherwise it takes
 * baseUrl and defaultUrl, each replaced by its key's stored value when that key is set.
 * splitUrls() then splits the base on commas and joins the suffix to each part. mode 0 marks a
 * plain spec and mode 1 a copy, whose toString() gives the first resolved URL.
 */
package app.core;

import java.util.ArrayList;

public final class UrlSpec {
    public int mode;
    public final String baseUrl;
    public String defaultUrl;

    public boolean requireHttps;

    public String defaultUrlKey;

    public String baseUrlKey;

    public String overrideKey;

    public UrlSpec(String baseUrl) {
        this.mode = 0;
        this.baseUrl = baseUrl;
    }

    public UrlSpec(String baseUrl, int unused) {
        this(baseUrl);
    }

    public UrlSpec(UrlSpec other) {
        // Copies are marked mode 1 so toString() resolves URLs instead of using Object's default.
        this.mode = 1;
        this.baseUrl = other.baseUrl;
        this.defaultUrl = other.defaultUrl;
        this.baseUrlKey = other.baseUrlKey;
        this.defaultUrlKey = other.defaultUrlKey;
        this.overrideKey = other.overrideKey;
        this.requireHttps = other.requireHttps;
    }

    public UrlSpec(UrlSpec other, int unused) {
        this(other);
    }

    public final UrlSpec copy() {
        return new UrlSpec(this, 0);
    }

    public final UrlSpec resolve() {
        // A mode-0 spec is returned as is, so changes to the result change this spec. Any other
        // mode gets a fresh mode-0 spec with the same fields.
        switch (this.mode) {
            case 0:
                return this;
            default: {
                UrlSpec spec = new UrlSpec(this.baseUrl, 0);
                spec.defaultUrl = this.defaultUrl;
                spec.baseUrlKey = this.baseUrlKey;
                spec.defaultUrlKey = this.defaultUrlKey;
                spec.overrideKey = this.overrideKey;
                spec.requireHttps = this.requireHttps;
                return spec;
            }
        }
    }

    public final ArrayList splitUrls(String str, String str2) {
        String[] split = str.split(",");
        ArrayList arrayList = new ArrayList(split.length);
        for (String str3 : split) {
            if (!this.requireHttps || str3.startsWith("https")) {
                if (str2 != null) {
                    str3 = a9.Strings.concat(str3, str2);
                }
                arrayList.add(str3);
            } else {
                throw new IllegalStateException("TestableUrl does not use https: " + str3);
            }
        }
        return arrayList;
    }

    public final ArrayList getUrls() {
        String str2;
        String str3 = this.overrideKey;
        if (str3 == null) {
            str2 = null;
        } else {
            // An override value replaces baseUrl, defaultUrl and both their keys, and it gets no
            // suffix.
            str2 = CacheRegistry.get(CacheFiles.instance.secondary).getString(str3, null);
        }
        if (str2 == null) {
            String str4 = this.baseUrlKey;
            String str5 = this.baseUrl;
            if (str4 != null) {
                str5 = CacheRegistry.get(CacheFiles.instance.secondary).getString(str4, str5);
            }
            String str6 = this.defaultUrlKey;
            String str7 = this.defaultUrl;
            if (str6 != null) {
                str7 = CacheRegistry.get(CacheFiles.instance.secondary).getString(str6, str7);
            }
            return splitUrls(str5, str7);
        }
        return splitUrls(str2, null);
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 1:
                // Reads the cache on each call. A value made only of commas splits into no parts,
                // and get(0) then throws IndexOutOfBoundsException.
                return (String) getUrls().get(0);
            default:
                return super.toString();
        }
    }

}
