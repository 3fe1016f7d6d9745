// Stand-in for the older Mobile Ads SDK's internal ad-request form.
package com.google.android.gms.internal.ads;

public class InternalAdRequest {
}
