// Stand-in for the ads SDK's ad-request parameters: type only, for compiling.
package com.google.android.gms.internal.ads;

public class AdRequestParams {
}
