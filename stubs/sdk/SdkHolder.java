// Stand-in for the ads SDK's singleton holder (loader and config): fields only, for compiling.
package sdk;

import com.google.android.gms.internal.ads.EventSender;

public class SdkHolder {
    public static SdkHolder instance = new SdkHolder();

    public EventSender loader = new EventSender();
    public Config config = new Config();

    public static class Config {
        public String appId;
    }
}
