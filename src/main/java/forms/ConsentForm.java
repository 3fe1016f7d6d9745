package forms;

import consent.ConsentError;

/**
 * Told when consent gathering has ended; error is null when consent was gathered.
 */
public interface ConsentForm {
    void onConsentResult(ConsentError error);
}
