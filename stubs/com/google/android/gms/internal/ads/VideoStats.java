// Stand-in for the ads SDK's video stats: fields only, for compiling.
package com.google.android.gms.internal.ads;

public class VideoStats {
    public boolean hasDuration;
    public long startTime;
    public long endTime;
    public long lastFrame = -1L;
}
