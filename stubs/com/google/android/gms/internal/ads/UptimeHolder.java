// Stand-in for the ads SDK's uptime holder: field only, for compiling.
package com.google.android.gms.internal.ads;

public class UptimeHolder {
    public Object uptime;
}
