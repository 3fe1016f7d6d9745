// Stand-in for Google Mobile Ads' AdRequest (current and older API): the placeholder ads ignore its contents.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.InternalAdRequest;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The request's internal form, read by BharatGasBooking's inlined rewarded load. */
    public final InternalAdRequest internalRequest = new InternalAdRequest();

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            // The extras are dropped here; the SDK builder keeps them in the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
