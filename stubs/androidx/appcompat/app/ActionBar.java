// Stand-in for androidx ActionBar: passes the calls on to the framework android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {

    final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        frameworkBar.setTitle(title);
    }

    public void hide() {
        frameworkBar.hide();
    }
}
