// Stand-in for androidx's MenuBuilder: type only, for compiling.
package androidx.appcompat.view.menu;

/**
 * This stub is an empty class, while androidx's MenuBuilder implements Menu.
 */
public class MenuBuilder {
}
