// Stand-in for UMP's ConsentRequestParameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;
    public String admobAppId;
    public Object consentDebugSettings;
}
