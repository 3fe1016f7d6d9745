// Stand-in for androidx ActionBarDrawerToggle: a drawer indicator on the toolbar's navigation button that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.tasks.c_2;
import g.j_2;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Toolbar delegate that shows the indicator. */
    public c_2 a;
    public DrawerLayout b;
    /** The indicator drawable. */
    public j_2 c;
    /** Whether the indicator is shown. */
    public boolean e = true;
    /** Content description while the drawer is closed ("open drawer"). */
    public int f;
    /** Content description while the drawer is open ("close drawer"). */
    public int g;
    /** Set once the "navigation icon not visible" warning has been logged. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new c_2(toolbar);
        b = drawerLayout;
        c = new j_2(activity);
        f = openDrawerContentDescRes;
        g = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.o()) {
                b.d();
            } else {
                b.open();
            }
        });
    }

    /** Sets the indicator position: 0 closed, 1 open. */
    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        if (e) {
            a.e(c, g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        if (e) {
            a.e(c, f);
        }
    }
}
