// Stand-in for androidx's MenuBuilder.Callback: type only, for compiling.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

/**
 * Unlike androidx's MenuBuilder.Callback, whose methods are onMenuItemSelected and
 * onMenuModeChange, this type names them onNavigationItemSelected and onNavigationReset.
 */
public interface MenuCallback {
    void onNavigationReset(MenuBuilder menu);

    boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item);
}
