// Stand-in for the ads SDK's client settings holder (flag values by key): minimal, for compiling.
package adsclient;

import com.google.android.gms.internal.ads.xg;

import java.util.HashMap;
import java.util.Map;

public class ClientSettings {
    public static ClientSettings instance = new ClientSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        private final Map<xg, Object> values = new HashMap<>();

        public Object get(xg key) {
            return values.get(key);
        }
    }
}
