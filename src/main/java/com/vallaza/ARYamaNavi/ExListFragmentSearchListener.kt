/*
 * Keeps the fragment's native table in step with the search box. Each text change stores the query
 * in the shared filterText, rebuilds the filtered table, and expands every group for a non-empty
 * query or collapses them all for an empty one. Submitting only drops focus.
 */
package com.vallaza.ARYamaNavi

import android.widget.ExpandableListView

import androidx.appcompat.widget.SearchView

class ExListFragmentSearchListener (val fragment : ExListFragment, val exList : ExpandableListView, val searchView : SearchView) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null) {
            fragment.clearTableCpp()
            fragment.adapter.notifyDataSetChanged()
            ExListFragment.filterText = newText
            fragment.createFilteredTableCpp(ExListFragment.filterText)
            // groupCount is read after the rebuild, so the loop covers the filtered groups.
            for (groupPosition in 0..<fragment.adapter.groupCount) {
                if (ExListFragment.filterText != "") {
                    exList.expandGroup(groupPosition)
                } else {
                    exList.collapseGroup(groupPosition)
                }
            }
            fragment.adapter.notifyDataSetChanged()
            exList.invalidateViews()
            exList.refreshDrawableState()
        }
        return true
    }
}
