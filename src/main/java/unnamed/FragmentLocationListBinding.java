/*
 * Groups the views of the location list layout. Unlike the bindings that inflate, it looks nothing
 * up: the caller finds each view and passes it in, and the fields keep exactly what was given,
 * nulls included.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** The views of layout fragment_location_list. */
public final class FragmentLocationListBinding {
    public final Button buttonSearch;
    public final EditText editSearch;
    public final FloatingActionButton fabAdd;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final LinearLayout searchBar;
    public final TabLayout tabLayout;

    /**
     * The parameter order is alphabetical, not layout order: root comes between recyclerView and
     * searchBar.
     */
    public FragmentLocationListBinding(Button buttonSearch, EditText editSearch, FloatingActionButton fabAdd,
            RecyclerView recyclerView, ConstraintLayout root, LinearLayout searchBar, TabLayout tabLayout) {
        this.buttonSearch = buttonSearch;
        this.editSearch = editSearch;
        this.fabAdd = fabAdd;
        this.recyclerView = recyclerView;
        this.root = root;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
    }
}
