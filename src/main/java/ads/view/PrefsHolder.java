/*
 * Holds one shared ViewUtilsImpl, created once when the class initialises.
 */
package ads.view;

public abstract class PrefsHolder {
    public static final ViewUtilsImpl prefs;

    static {
        prefs = new ViewUtilsImpl(15, null);
    }
}
