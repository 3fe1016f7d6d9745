// Stand-in for Google Mobile Ads' AdListener (older API): c() = onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void c() {
    }
}
