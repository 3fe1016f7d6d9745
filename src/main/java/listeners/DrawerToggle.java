/*
 * Extends the AndroidX drawer toggle to keep MainActivity's banner in step with the drawer.
 * Opening the drawer pauses and hides the banner, and closing it shows and resumes the banner. The
 * two handlers mirror each other, so a banner made INVISIBLE for another reason is also shown when
 * the drawer closes.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.R;

/**
 * The home screen's drawer toggle. An open drawer covers the banner, so the banner is paused and
 * hidden while the drawer is open.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity outer;

    public DrawerToggle(MainActivity outer, Activity activity, DrawerLayout drawer, Toolbar toolbar, DrawerLayout drawerLayout) {
        // outer supplies the banner, while activity, drawerLayout and toolbar set up the toggle
        // itself with the open and close description strings.
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.outer = outer;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // super runs first, so the toggle's own state is updated before the banner changes.
        super.onDrawerOpened(drawerView);
        if (outer.adView != null) {
            // The banner is paused only when it exists, and is hidden only if it is currently
            // VISIBLE.
            outer.adView.pause();
            if (outer.adView.getVisibility() == View.VISIBLE)
                outer.adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (outer.adView != null) {
            // Only INVISIBLE is reversed, matching what onDrawerOpened sets. resume follows so a
            // banner paused by the open drawer starts again.
            if (outer.adView.getVisibility() == View.INVISIBLE)
                outer.adView.setVisibility(View.VISIBLE);
            outer.adView.resume();
        }
    }
}
