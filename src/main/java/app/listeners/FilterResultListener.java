/*
 * Receives the match count from an adapter filter run started by SearchQueryListener and toggles
 * the SelectState empty-list view: visible on zero matches, invisible otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.Filter;

public final class FilterResultListener implements Filter.FilterListener {

    public final SearchQueryListener parent;

    public FilterResultListener(SearchQueryListener parent){
        this.parent = parent;
    }

    @Override
    public final void onFilterComplete(int count) {
        if(count==0) {
            // INVISIBLE rather than GONE keeps the view's layout space when there are matches.
            if (parent.selectState.emptyListView.getVisibility() != View.VISIBLE)
                parent.selectState.emptyListView.setVisibility(View.VISIBLE);
        }
        else if (parent.selectState.emptyListView.getVisibility() != View.INVISIBLE)
            parent.selectState.emptyListView.setVisibility(View.INVISIBLE);
    }
}
