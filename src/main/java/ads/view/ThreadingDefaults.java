/*
 * Holds the constant DEFAULT, which is set to 0 when the class initialises.
 */
package ads.view;

public abstract class ThreadingDefaults {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new ThreadLocal<>();
    }
}
