/*
 * Relays a view's focus changes to the SearchView's query-text focus listener, passing the
 * SearchView rather than the view that changed focus. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusForwarder implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusForwarder(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchView searchView = this.searchView;
        // The listener field is read at each event, so a listener assigned later still receives
        // calls.
        View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
        if (listener != null) {
            listener.onFocusChange(searchView, hasFocus);
        }
    }
}
