// Stand-in for UMP's ConsentForm.OnConsentFormDismissedListener (handleResult = onConsentFormDismissed).
package com.google.android.ump;

import consent.ConsentError;

public interface OnConsentFormDismissedListener {
    void handleResult(ConsentError error);
}
