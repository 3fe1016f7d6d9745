// Stand-in for Google Mobile Ads' background-initialization switches: both read false.
package com.google.android.gms.internal.ads;

public class BackgroundInitSwitch {
    /** Initialize on AdsExecutors.BACKGROUND. */
    public static final BackgroundInitSwitch BACKGROUND_THREAD = new BackgroundInitSwitch();
    /** Initialize on AdsExecutors.SECOND_BACKGROUND. */
    public static final BackgroundInitSwitch SECOND_THREAD = new BackgroundInitSwitch();

    public boolean isOn() {
        return false;
    }
}
