/*
 * Fixed list of two host names; add() or set() on it throws UnsupportedOperationException.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class TrustedHosts {
    public static final List HOSTS = Collections.unmodifiableList(Arrays.asList(new String[]{"ggpht.com", "googleusercontent.com"}));
}
