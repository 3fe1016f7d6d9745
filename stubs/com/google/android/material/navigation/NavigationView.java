// Stand-in for Material's NavigationView: a vertical list of its app:menu items; a tap goes to ObjectHolder.onNavigationItemSelected.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.adapter.ObjectHolder;

public class NavigationView extends LinearLayout {

    /** A marker type here; the drawer handler is ObjectHolder.onNavigationItemSelected. */
    public interface OnNavigationItemSelectedListener {
    }

    /** The item-selected listener (the activity), read by ObjectHolder. */
    public OnNavigationItemSelectedListener listener;

    private final Menu menu;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setElevation(dp(16));
        setClickable(true);

        int menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        addItems(menu);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only top-level items become rows, unlike Material, which also lists submenu items and shows
     * icons and checked state.
     */
    private void addItems(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            addView(itemView(items.getItem(i)));
        }
    }

    private TextView itemView(MenuItem item) {
        TextView row = new TextView(getContext());
        row.setText(item.getTitle());
        row.setTextColor(0xFF212121);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        // A tap ignores the listener stored by setNavigationItemSelectedListener and goes to
        // ObjectHolder, unlike Material, which calls that listener.
        row.setOnClickListener(v -> new ObjectHolder(this).onNavigationItemSelected((MenuBuilder) null, item));
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
