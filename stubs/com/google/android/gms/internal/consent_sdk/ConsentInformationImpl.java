// Stand-in for UMP's ConsentInformation implementation: request flag under its lock, and the updater.
package com.google.android.gms.internal.consent_sdk;

public class ConsentInformationImpl {
    public final Object lock = new Object();
    /** Set when a consent update was requested. */
    public boolean updateRequested;
    public final ConsentInfoUpdater updater = new ConsentInfoUpdater();
}
