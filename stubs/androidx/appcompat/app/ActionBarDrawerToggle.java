// Stand-in for androidx ActionBarDrawerToggle: a drawer indicator on the toolbar's navigation button that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Shows the indicator on the bar. */
    public interface Delegate {
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

        boolean isNavigationVisible();
    }

    public Delegate activityImpl;
    public DrawerLayout drawerLayout;
    /** The indicator drawable. */
    public DrawerArrowDrawable slider;
    public boolean drawerIndicatorEnabled = true;
    /** Content description while the drawer is closed ("open drawer"). */
    public int openDrawerContentDescRes;
    /** Content description while the drawer is open ("close drawer"). */
    public int closeDrawerContentDescRes;
    /** Set once the "navigation icon not visible" warning has been logged. */
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        activityImpl = new ToolbarCompatDelegate(toolbar);
        this.drawerLayout = drawerLayout;
        slider = new DrawerArrowDrawable(activity);
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        // The navigation click here always opens or closes the drawer; the androidx toggle does so
        // only while the drawer indicator is enabled, and it respects the drawer's lock mode.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isOpen()) {
                drawerLayout.close();
            } else {
                drawerLayout.open();
            }
        });
    }

    /** Sets the indicator position: 0 closed, 1 open. */
    public void setPosition(float position) {
        slider.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlike androidx, which changes only the content description here and sets the icon in
        // syncState, this stub also sets the navigation icon, so the constructor leaves no icon
        // until the drawer first opens or closes.
        setPosition(1f);
        if (drawerIndicatorEnabled) {
            activityImpl.setActionBarUpIndicator(slider, closeDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        if (drawerIndicatorEnabled) {
            activityImpl.setActionBarUpIndicator(slider, openDrawerContentDescRes);
        }
    }

    /** Puts the indicator on the toolbar's navigation button. */
    static class ToolbarCompatDelegate implements Delegate {
        private final Toolbar toolbar;

        ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** A visible toolbar always has room for the navigation button. */
        @Override
        public boolean isNavigationVisible() {
            return toolbar.getVisibility() == Toolbar.VISIBLE;
        }

        /** Sets the navigation icon and its content description (0 clears the description). */
        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }
}
