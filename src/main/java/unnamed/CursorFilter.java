/*
 * An Android Filter that runs an adapter's query and hands the resulting Cursor back to the
 * adapter. performFiltering queries through the adapter, which must also be a ViewHolderSource,
 * and only does so while that source's owner view and its window are visible. publishResults then
 * swaps the adapter's cursor when a new, non-null cursor arrived. Hidden views and failed queries
 * both produce empty results, which leave the current cursor in place.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorAdapter cursorAdapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        // Result values built by performFiltering are Cursors, so the cast holds for rows produced
        // by this filter.
        return this.cursorAdapter.convertToString((Cursor) obj);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        // The cast requires the adapter to also be a ViewHolderSource; that object supplies the
        // owner view, the searchable argument and the query.
        ViewHolderSource viewHolderSource = (ViewHolderSource) this.cursorAdapter;
        View findViewById = viewHolderSource.ownerView;
        // A null constraint becomes an empty string, so runQuery always receives a non-null
        // String.
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        Cursor cursor = null;
        // Both checks compare against View.VISIBLE (0); if either the view or its window is
        // hidden, no query runs and the results carry count 0 and null values.
        if (findViewById.getVisibility() == 0 && findViewById.getWindowVisibility() == 0) {
            try {
                cursor = viewHolderSource.runQuery(viewHolderSource.searchable, charSequence2);
                if (cursor != null) {
                    // Reading the count inside the try means a RuntimeException from the cursor is
                    // handled like a failed query.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failed query yields no results.
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter cursorAdapter = this.cursorAdapter;
        Cursor cursor = cursorAdapter.cursor;
        Object obj = filterResults.values;
        // Null values leave the current cursor in place, and receiving the same cursor again skips
        // changeCursor.
        if (!(obj == null || obj == cursor)) {
            cursorAdapter.changeCursor((Cursor) obj);
        }
    }

}
