/*
 * Shared static sentinels: an empty TimedText and a request object, both marked with
 * Long.MIN_VALUE.
 */
package app.defaults;

import com.google.android.gms.internal.ads.v0_2;

public final class Defaults {

    public static final TimedText EMPTY_ENTRY = new TimedText(Long.MIN_VALUE, "");

    public final static v0_2 DEFAULT_REQUEST = new v0_2();

    static {
        DEFAULT_REQUEST.a = Long.MIN_VALUE;
    }

}
