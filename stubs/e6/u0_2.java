// Stand-in for UMP's ConsentInformation implementation: request flag under its lock, and the updater.
package e6;

import e2.l_2;

public class u0_2 {
    public final Object c = new Object();
    /** Set when a consent update was requested. */
    public boolean d;
    public final l_2 b = new l_2();
}
