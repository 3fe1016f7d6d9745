/*
 * Feeds each change of the search box text into the string adapter's filter, passing a new
 * FilterResultListener so that the empty-list view follows the match count.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.SearchView;

import labs.onyx.gasbookingapp.SelectState;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SelectState selectState;
    public final ArrayAdapter<String> adapter;

    public SearchQueryListener(SelectState selectState, ArrayAdapter<String> adapter){
        this.selectState = selectState;
        this.adapter = adapter;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Filtering runs asynchronously, so the count reaches FilterResultListener later, not
        // before this returns.
        this.adapter.getFilter().filter(newText, new FilterResultListener(this));
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

}
