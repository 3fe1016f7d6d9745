// Stand-in for the ads SDK's client settings holder (flag values by key): no values, for compiling.
package adsclient;

import com.google.android.gms.internal.ads.FlagKey;

public class ClientSettings {
    public static ClientSettings instance = new ClientSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(FlagKey key) {
            return null;
        }
    }
}
