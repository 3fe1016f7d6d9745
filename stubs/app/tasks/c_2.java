// Stand-in for appcompat's ActionBarDrawerToggle toolbar delegate: puts the drawer indicator on the toolbar's navigation button.
package app.tasks;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class c_2 {

    private final Toolbar toolbar;

    public c_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Whether the navigation button can be seen: a visible toolbar always has room for it. */
    public boolean g() {
        return toolbar.getVisibility() == Toolbar.VISIBLE;
    }

    /** Sets the navigation icon and its content description (0 clears the description). */
    public void e(Drawable icon, int contentDescRes) {
        toolbar.setNavigationIcon(icon);
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(null);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
