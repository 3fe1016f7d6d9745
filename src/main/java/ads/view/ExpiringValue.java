/*
 * Pairs a load result with an elapsedRealtime expiry: two minutes for a null result, seven minutes
 * otherwise.
 */
package ads.view;

import android.os.SystemClock;

public final class ExpiringValue {
    public final LoadResult result;
    public final long expiresAt;

    public ExpiringValue(LoadResult result) {
        this.result = result;
        expiresAt = SystemClock.elapsedRealtime() + (result == null ? 120000L : 420000L);
    }
}
