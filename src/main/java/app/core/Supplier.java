/*
 * No-argument supplier implemented by CachedValue and EngagementTimer; EngagementTimer.a() calls
 * it on clock.
 */
package app.core;

public interface Supplier {
    Object get();
}
