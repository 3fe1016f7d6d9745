// Stand-in for Google Mobile Ads' AdListener (older API).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
