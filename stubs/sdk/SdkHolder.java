// Stand-in for the ads SDK's singleton holder (loader and config): fields only, for compiling.
package sdk;

import com.google.android.gms.internal.ads.nu;

public class SdkHolder {
    public static SdkHolder instance = new SdkHolder();

    public nu loader = new nu();
    public Config config = new Config();

    public static class Config {
        public String appId;
    }
}
