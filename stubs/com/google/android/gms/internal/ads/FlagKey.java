// Stand-in for Google Mobile Ads' flag key type.
package com.google.android.gms.internal.ads;

public class FlagKey {
}
