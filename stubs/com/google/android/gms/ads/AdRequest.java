// Stand-in for Google Mobile Ads' AdRequest (older API): the placeholder ads ignore its contents.
package com.google.android.gms.ads;

import android.os.Bundle;

import ads.AdLoadRequest;
import ads.RequestOptions;
import e.c.b.d.f.a.zm2;

public class AdRequest extends AdLoadRequest {
    /** The request's internal form, read by BharatGasBooking's inlined rewarded load. */
    public final zm2 a = new zm2();

    private AdRequest() {
        super(new RequestOptions(5));
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
