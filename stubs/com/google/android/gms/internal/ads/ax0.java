// Stand-in for the ads SDK's ad-request parameters (ax0): type only, for compiling.
package com.google.android.gms.internal.ads;

public class ax0 {
}
