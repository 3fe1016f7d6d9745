// Stand-in for Google Mobile Ads' LoadAdError: code is the error code (AdRequest.ERROR_CODE_NO_FILL for no fill).
package com.google.android.gms.ads;

public class LoadAdError {
    public int code;
}
