// Stand-in for androidx DrawerLayout: a FrameLayout whose start/left-gravity child is a drawer shown or hidden on demand.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** Told when the start drawer has opened or closed. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private boolean drawerOpen;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Whether the start drawer is open. */
    public boolean isOpen() {
        return drawerOpen && findDrawer() != null;
    }

    /** Opens the start drawer. */
    public void open() {
        View drawer = findDrawer();
        if (drawer == null || drawerOpen) {
            return;
        }
        // The drawer opens at once with no slide, and the listeners hear at once; androidx
        // animates the drawer and calls onDrawerOpened only once it has settled.
        drawerOpen = true;
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the start drawer. */
    public void close() {
        View drawer = findDrawer();
        if (drawer == null || !drawerOpen) {
            return;
        }
        drawerOpen = false;
        drawer.setVisibility(GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerClosed(drawer);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !drawerOpen) {
            child.setVisibility(GONE);
        }
    }

    private View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                return child;
            }
        }
        return null;
    }

    private static boolean isDrawer(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        // Only start or left gravity makes a drawer here, and only the first such child counts;
        // androidx also supports end drawers.
        int horizontal = ((FrameLayout.LayoutParams) params).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.START || horizontal == Gravity.LEFT;
    }
}
