/*
 * The callback that ConsentListener implements and that ConsentResultHandler is given.
 */
package listeners;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering has ended; error is null when consent was gathered.
 */
public interface ConsentGatheringListener {
    void onConsentResult(FormError error);
}
