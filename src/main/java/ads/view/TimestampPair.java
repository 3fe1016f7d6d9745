package ads.view;

/**
 * A mutable pair holding a last-update time and an expiry time.
 */
public final class TimestampPair {
    public long lastUpdate;
    public long expiry;
}
