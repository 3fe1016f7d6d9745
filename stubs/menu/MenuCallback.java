// Stand-in for androidx's MenuBuilder.Callback: type only, for compiling.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onNavigationReset(MenuModel menu);

    boolean onNavigationItemSelected(MenuModel menu, MenuItem item);
}
