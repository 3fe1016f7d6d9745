// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateFailureListener.
package com.google.android.ump;

import consent.ConsentError;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentError error);
}
