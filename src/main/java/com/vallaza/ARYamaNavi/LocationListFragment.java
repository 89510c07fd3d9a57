/*
 * Shows a popup list of locations held by a LocationViewModel that is shared with the activity.
 * Three tabs switch the RecyclerView between the saved locations, an initially empty search view
 * with its search bar, and the history. The view model reads its locations from a file each time
 * the view is created and writes them back when the view is destroyed. Location updates from the
 * view model reach the adapter only while the first tab is selected, and search results come back
 * through a callback. While a row drag is flagged, list touches bypass the popup's own touch
 * handling.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.FragmentLocationListBinding;

public final class LocationListFragment extends PopupFragment {

    /**
     * Created in onCreateView with this fragment and the view model. Every tab switch, observed
     * update and search result reaches the screen through its submitList.
     */
    private LocationListAdapter adapter;
    private float startY;
    /**
     * When true, handleTouchEvent returns false at once, so touches are not forwarded to
     * popupTouchListener and are left to the RecyclerView.
     */
    private boolean isItemBeingDragged;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance and its data outlive
     * this fragment's view.
     */
    private LocationViewModel viewModel;

    public enum Mode {
        LIST,
        SEARCH,
        HISTORY
    }

    /**
     * Set only after every required view is found in onCreateView, and cleared in onDestroyView.
     * getBinding throws NullPointerException outside that window.
     */
    private FragmentLocationListBinding _binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_location_list, viewGroup, false);
        // Holds the ID of the view currently being looked up, so if a lookup returns null, the
        // error at the end names that view.
        int i = R.id.buttonSearch;
        Button button = (Button) inflate.findViewById(R.id.buttonSearch);
        if (button != null) {
            i = R.id.editSearch;
            EditText editText = (EditText) inflate.findViewById(R.id.editSearch);
            if (editText != null) {
                i = R.id.fabAdd;
                FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.fabAdd);
                if (floatingActionButton != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.searchBar;
                        LinearLayout searchBar = (LinearLayout) inflate.findViewById(R.id.searchBar);
                        if (searchBar != null) {
                            i = R.id.tabLayout;
                            TabLayout tabBar = (TabLayout) inflate.findViewById(R.id.tabLayout);
                            if (tabBar != null) {
                                i = R.id.toolbar;
                                if (((Toolbar) inflate.findViewById(R.id.toolbar)) != null) {
                                    _binding = new FragmentLocationListBinding(button, editText, floatingActionButton, recyclerView, constraintLayout, searchBar, tabBar);
                                    viewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
                                    LocationViewModel locationViewModel = viewModel;
                                    // The locations are reloaded each time the view is created,
                                    // and the matching save happens in onDestroyView.
                                    locationViewModel.loadFromFile(requireContext());
                                    adapter = new LocationListAdapter(this, viewModel);
                                    ConstraintLayout root = getBinding().root;
                                    root.setBackgroundColor(requireContext().getColor(R.color.colorListView));
                                    TabLayout tabLayout1 = getBinding().tabLayout;
                                    // Tabs are added in the order list, search, history. This
                                    // gives positions 0, 1 and 2, which the switch in
                                    // onTabSelected and the check in submitLocations rely on.
                                    TabLayout.Tab listTab = getBinding().tabLayout.newTab();
                                    listTab.setText("リスト");
                                    tabLayout1.addTab(listTab);
                                    TabLayout tabLayout = getBinding().tabLayout;
                                    TabLayout.Tab tabAt = getBinding().tabLayout.newTab();
                                    tabAt.setText("検索");
                                    tabLayout.addTab(tabAt);
                                    TabLayout tabLayout2 = getBinding().tabLayout;
                                    TabLayout.Tab newTab = getBinding().tabLayout.newTab();
                                    newTab.setText("履歴");
                                    tabLayout2.addTab(newTab);
                                    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            switch (tab.getPosition()) {
                                                case 0:
                                                    showList();
                                                    break;
                                                case 1:
                                                    showSearch();
                                                    break;
                                                case 2:
                                                    showHistory();
                                                    break;
                                            }
                                        }

                                        public void onTabUnselected(TabLayout.Tab tab) {
                                        }

                                        // Tapping the tab that is already selected does not
                                        // refresh the list, because only onTabSelected acts.
                                        public void onTabReselected(TabLayout.Tab tab) {
                                        }
                                    };
                                    // Registers the listener only once
                                    getBinding().tabLayout.addOnTabSelectedListener(listener);
                                    _binding.buttonSearch.setOnClickListener(v -> searchLocations(this, v));
                                    RecyclerView locationList = getBinding().recyclerView;
                                    locationList.setLayoutManager(new LinearLayoutManager(requireContext()));
                                    locationList.setAdapter(adapter);
                                    // The adapter is read back from the RecyclerView and handed,
                                    // with this fragment, to ItemMoveCallback, which the
                                    // ItemTouchHelper below uses for row gestures.
                                    RecyclerView.Adapter currentAdapter = locationList.getAdapter();
                                    LocationListAdapter locationListAdapter = (LocationListAdapter) currentAdapter;
                                    ItemMoveCallback callback = new ItemMoveCallback(locationListAdapter, this);
                                    new ItemTouchHelper(callback).attachToRecyclerView(locationList);
                                    locationList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
                                    // Routes list touches through handleTouchEvent so the popup's
                                    // touch handling sees them unless a drag is flagged.
                                    locationList.setOnTouchListener((View v, MotionEvent event) -> handleTouchEvent(this, v, event));
                                    getBinding().fabAdd.setOnClickListener(v -> postOpenEditScreen(this, v));
                                    // Observing with the view's lifecycle owner stops updates once
                                    // the view is destroyed. The FunctionObserver wraps
                                    // submitLocations, which ignores updates unless tab 0 is
                                    // selected.
                                    viewModel.getLocations()
                                            .observe(getViewLifecycleOwner(),
                                                    new FunctionObserver(items -> submitLocations(this, (List) items)));

                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. throwJavaNpe throws a NullPointerException
        // naming the resource of ID i, so the return below never runs.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocationViewModel locationViewModel = viewModel;
        Context requireContext = requireContext();
        // Saves before the binding is cleared. The view model is still usable here because it
        // belongs to the activity.
        locationViewModel.saveToFile(requireContext);
        // Dropping the binding releases the destroyed view hierarchy, and any later getBinding
        // call throws.
        _binding = null;
    }

    /**
     * Returning false while a drag is flagged leaves the gesture to the RecyclerView and its
     * ItemTouchHelper. Otherwise each event goes to popupTouchListener and is consumed by
     * returning true.
     */
    private static final boolean handleTouchEvent(LocationListFragment this$0, View view, MotionEvent motionEvent) {
        if (this$0.isItemBeingDragged) {
            return false;
        }
        this$0.popupTouchListener(view, motionEvent);
        // performClick is called on release so click handling and accessibility still work when
        // this listener consumes the touches.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }

    /**
     * Opens the edit screen on a later pass of the main looper rather than inside the click
     * callback.
     */
    private static final void postOpenEditScreen(LocationListFragment this$0, View view) {
        new Handler(Looper.getMainLooper()).post(() -> openEditScreenNow(this$0));
    }

    /**
     * Adds a LocationEditFragment on top of maincontainer, keeping this list underneath. It is
     * recorded on the back stack so Back removes it with the slide-out animation.
     */
    private static final void openEditScreenNow(LocationListFragment this$0) {
        FragmentManager supportFragmentManager = this$0.getParentFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.addToBackStack("LocationListMenu");
        transaction.setTransition(4097);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
        Fragment fragment = new LocationEditFragment();
        // Both the location and current entries take this fragment's own current argument.
        // requireArguments throws IllegalStateException if this fragment has no arguments.
        Pair[] entries = new Pair[2];
        Parcelable item = this$0.requireArguments().getParcelable("current");
        entries[0] = new Pair("location", item);
        Parcelable current = this$0.requireArguments().getParcelable("current");
        entries[1] = new Pair("current", current);

        fragment.setArguments(BundleKt.bundleOf(entries));
        transaction.add(R.id.maincontainer, fragment, "LOCATIONEDIT");
        transaction.commit();
    }

    /**
     * Reads the search field and skips empty or whitespace-only queries, such as three spaces.
     * Otherwise the view model runs the search and hands the results to submitSearchResults.
     */
    private static final void searchLocations(LocationListFragment this$0, View view) {
        FragmentLocationListBinding binding = this$0._binding;
        binding.getClass();
        String query = binding.editSearch.getText().toString();
        if (!StringsKt.isBlank(query)) {
            LocationViewModel locationViewModel = this$0.viewModel;
            Context requireContext = this$0.requireContext();
            locationViewModel.searchLocation(query, requireContext, items -> submitSearchResults(this$0, (List) items));
        }
    }

    /**
     * Hides the search bar and shows the current history snapshot. History has no observer here,
     * so later changes appear only when the tab is selected again.
     */
    public final void showHistory() {
        getBinding().searchBar.setVisibility(View.GONE);
        LocationListAdapter locationListAdapter = adapter;
        LocationViewModel locationViewModel = viewModel;
        locationListAdapter.submitList((List) locationViewModel.getHistory().getValue());
    }

    /**
     * Shows the current snapshot of the locations. Later changes arrive through submitLocations
     * while this tab stays selected.
     */
    public final void showList() {
        getBinding().searchBar.setVisibility(View.GONE);
        LocationListAdapter locationListAdapter = adapter;
        LocationViewModel locationViewModel = viewModel;
        locationListAdapter.submitList((List) locationViewModel.getLocations().getValue());
    }

    /**
     * Starts the search tab with an empty list until a search returns results.
     */
    public final void showSearch() {
        getBinding().searchBar.setVisibility(View.VISIBLE);
        LocationListAdapter locationListAdapter = adapter;
        locationListAdapter.submitList(Collections.emptyList());
    }

    /**
     * Controls whether handleTouchEvent forwards list touches to the popup handling. While it
     * stays true, those touches never reach popupTouchListener.
     */
    public final void setItemBeingDragged(boolean isItemBeingDragged) {
        this.isItemBeingDragged = isItemBeingDragged;
    }

    public final boolean isItemBeingDragged() {
        return isItemBeingDragged;
    }

    /**
     * Fails fast with NullPointerException via getClass when called while no view exists, that is,
     * before onCreateView succeeds or after onDestroyView.
     */
    private final FragmentLocationListBinding getBinding() {
        FragmentLocationListBinding binding = _binding;
        binding.getClass();
        return binding;
    }

    /**
     * Pushes observed location lists to the adapter only when tab 0 is selected, so an update
     * arriving while search or history is shown is dropped. Switching back to the list tab calls
     * showList, which reads the latest value. Returns Unit because it serves as a Function1.
     */
    private static final Unit submitLocations(LocationListFragment this$0, List list) {
        LocationListAdapter locationListAdapter = this$0.adapter;
        if (this$0.getBinding().tabLayout.getSelectedTabPosition() == 0) {
            locationListAdapter.submitList(list);
        }
        return Unit.INSTANCE;
    }

    /**
     * Submits search results whichever tab is selected. The getClass call rejects a null list with
     * NullPointerException.
     */
    private static final Unit submitSearchResults(LocationListFragment this$0, List list) {
        list.getClass();
        LocationListAdapter locationListAdapter = this$0.adapter;
        locationListAdapter.submitList(list);
        return Unit.INSTANCE;
    }
}
