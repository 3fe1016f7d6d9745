// Stand-in for androidx AppCompatActivity: a framework Activity whose Toolbar serves as its action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private ActionBar supportActionBar;

    /**
     * Makes the toolbar the framework action bar. The toolbar then shows the title and the
     * options menu, and its navigation (up) button reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    /** Null when no toolbar has been set (the app theme has no framework action bar). */
    public ActionBar getSupportActionBar() {
        // This reads the framework action bar, while androidx keeps an appcompat bar of its own.
        android.app.ActionBar frameworkBar = getActionBar();
        if (frameworkBar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.frameworkBar != frameworkBar) {
            supportActionBar = new ActionBar(frameworkBar);
        }
        return supportActionBar;
    }
}
