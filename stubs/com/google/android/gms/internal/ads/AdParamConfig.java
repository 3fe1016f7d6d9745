// Stand-in for the ads SDK's ad-parameter config: fields only, for compiling.
package com.google.android.gms.internal.ads;

public class AdParamConfig {
    public String version;
    public boolean fetchAdId;
    public Object gmsVersion;
}
