package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterHolder;
import unnamed.Bundles;
import unnamed.ClassDescriptor;
import unnamed.ClassDescriptors;
import unnamed.CreationExtras;
import unnamed.DividerDecoration;
import unnamed.DragHelper;
import unnamed.EmptyList;
import unnamed.FragmentLocationListBinding;
import unnamed.GestureListener;
import unnamed.ItemTouchListener;
import unnamed.Log2;
import unnamed.MenuEntry;
import unnamed.RecoverAnimation;
import unnamed.StoreOwner;
import unnamed.Strings;
import unnamed.Subscription;
import unnamed.Tab;
import unnamed.TabSelectionListener;
import unnamed.ThrowHelper;
import unnamed.UnitValue;
import unnamed.ViewFinder;
import unnamed.ViewModelDefaults;
import unnamed.ViewModelFactory;
import unnamed.ViewModelStore;

/**
 * Popup list screen with three tabs (list, search, history) over one shared adapter, backed by an
 * activity-scoped LocationViewModel.
 */
public final class LocationListFragment extends PopupFragment {

    private LocationListAdapter adapter;
    private float startY;
    private boolean isItemBeingDragged;
    private LocationViewModel viewModel;

    public enum Mode {
        LIST,
        SEARCH,
        HISTORY
    }

    private FragmentLocationListBinding _binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required view is looked up in turn and i tracks the id being looked for, so if any
        // lookup returns null the failure message at the end names that view.
        View inflate = layoutInflater.inflate(R.layout.fragment_location_list, viewGroup, false);
        int i = R.id.buttonSearch;
        Button button = (Button) ViewFinder.findView(R.id.buttonSearch, inflate);
        if (button != null) {
            i = R.id.editSearch;
            EditText editText = (EditText) ViewFinder.findView(R.id.editSearch, inflate);
            if (editText != null) {
                i = R.id.fabAdd;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findView(R.id.fabAdd, inflate);
                if (floatingActionButton != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, inflate);
                    if (recyclerView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.searchBar;
                        LinearLayout searchBar = (LinearLayout) ViewFinder.findView(R.id.searchBar, inflate);
                        if (searchBar != null) {
                            i = R.id.tabLayout;
                            TabLayout tabBar = (TabLayout) ViewFinder.findView(R.id.tabLayout, inflate);
                            if (tabBar != null) {
                                i = R.id.toolbar;
                                // The toolbar only has to exist; it is checked but not kept in the
                                // binding.
                                if (((Toolbar) ViewFinder.findView(R.id.toolbar, inflate)) != null) {
                                    _binding = new FragmentLocationListBinding(button, editText, floatingActionButton, recyclerView, constraintLayout, searchBar, tabBar);
                                    StoreOwner requireActivity = requireActivity();
                                    // The view model comes from the activity's store, so every
                                    // fragment of that activity gets the same LocationViewModel
                                    // instance and its loaded data.
                                    ViewModelStore viewModelStore = requireActivity.getViewModelStore();
                                    ViewModelFactory defaultViewModelFactory = ViewModelDefaults.defaultFactory(requireActivity);
                                    CreationExtras defaultViewModelCreationExtras = ViewModelDefaults.defaultCreationExtras(requireActivity);
                                    Subscription provider = new Subscription(viewModelStore, defaultViewModelFactory, defaultViewModelCreationExtras);
                                    ClassDescriptor modelClass = ClassDescriptors.of(LocationViewModel.class);
                                    String qualifiedName = modelClass.getQualifiedName();
                                    // Local and anonymous classes have no qualified name, so no
                                    // key can be built and no view is returned.
                                    if (qualifiedName == null) {
                                        Log2.reject("Local and anonymous classes can not be ViewModels");
                                        return null;
                                    }
                                    // The key is the default-key prefix plus the class name, so
                                    // repeated calls return the one instance already in the store.
                                    viewModel = (LocationViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                    LocationViewModel locationViewModel = viewModel;
                                    // Data is loaded from file on every view creation and written
                                    // back in onDestroyView, so the two calls must stay paired.
                                    locationViewModel.loadFromFile(requireContext());
                                    adapter = new LocationListAdapter(this, viewModel);
                                    ConstraintLayout root = getBinding().root;
                                    root.setBackgroundColor(requireContext().getColor(R.color.colorListView));
                                    TabLayout tabLayout1 = getBinding().tabLayout;
                                    // Tabs are added in the order list, search, history; the
                                    // positions 0, 1 and 2 in onTabSelected depend on this order.
                                    Tab listTab = getBinding().tabLayout.f();
                                    listTab.setText("リスト");
                                    tabLayout1.a(listTab);
                                    TabLayout tabLayout = getBinding().tabLayout;
                                    Tab tabAt = getBinding().tabLayout.f();
                                    tabAt.setText("検索");
                                    tabLayout.a(tabAt);
                                    TabLayout tabLayout2 = getBinding().tabLayout;
                                    Tab newTab = getBinding().tabLayout.f();
                                    newTab.setText("履歴");
                                    tabLayout2.a(newTab);
                                    TabSelectionListener listener = new TabSelectionListener() {
                                        @Override
                                        public void onTabSelected(Tab tab) {
                                            switch (tab.position) {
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

                                        public void onTabUnselected(Tab tab) {
                                        }

                                        public void onTabReselected(Tab tab) {
                                        }
                                    };
                                    // Registers the listener only once
                                    ArrayList selectedListeners = getBinding().tabLayout.L;
                                    if (!selectedListeners.contains(listener)) {
                                        selectedListeners.add(listener);
                                    }
                                    _binding.buttonSearch.setOnClickListener(v -> searchLocations(this, v));
                                    RecyclerView locationList = getBinding().recyclerView;
                                    requireContext();
                                    // The context result is discarded; the layout manager is built
                                    // without it.
                                    locationList.setLayoutManager(new LinearLayoutManager());
                                    locationList.setAdapter(adapter);
                                    // The adapter is read back from the list and cast, so the drag
                                    // callback works on the exact adapter that is attached.
                                    RecyclerView.Adapter currentAdapter = locationList.getAdapter();
                                    LocationListAdapter locationListAdapter = (LocationListAdapter) currentAdapter;
                                    ItemMoveCallback callback = new ItemMoveCallback(locationListAdapter, this);
                                    DragHelper touchHelper = new DragHelper(callback);
                                    // Attach the drag helper to the list, detaching it from any previous one first
                                    RecyclerView oldRecyclerView = touchHelper.recyclerView;
                                    if (oldRecyclerView != locationList) {
                                        ItemTouchListener itemTouchListener = touchHelper.itemTouchListener;
                                        if (oldRecyclerView != null) {
                                            oldRecyclerView.X(touchHelper);
                                            RecyclerView attached = touchHelper.recyclerView;
                                            attached.p.remove(itemTouchListener);
                                            if (attached.q == itemTouchListener) {
                                                attached.q = null;
                                            }
                                            ArrayList attachListeners = touchHelper.recyclerView.B;
                                            if (attachListeners != null) {
                                                attachListeners.remove(touchHelper);
                                            }
                                            ArrayList recoverAnimations = touchHelper.recoverAnimations;
                                            // Item 0 is read on every pass instead of index, so
                                            // the first animation is cancelled size times; the
                                            // list is emptied only after the loop ends.
                                            for (int index = recoverAnimations.size() - 1; index >= 0; index--) {
                                                RecoverAnimation recoverAnimation = (RecoverAnimation) recoverAnimations.get(0);
                                                recoverAnimation.animator.cancel();
                                                RecyclerView helperRecyclerView = touchHelper.recyclerView;
                                                RecyclerView.ViewHolder viewHolder = recoverAnimation.viewHolder;
                                                touchHelper.callback.clearView(helperRecyclerView, viewHolder);
                                            }
                                            recoverAnimations.clear();
                                            touchHelper.overdrawChild = null;
                                            VelocityTracker velocityTracker = touchHelper.velocityTracker;
                                            if (velocityTracker != null) {
                                                velocityTracker.recycle();
                                                touchHelper.velocityTracker = null;
                                            }
                                            GestureListener gestureListener = touchHelper.gestureListener;
                                            if (gestureListener != null) {
                                                gestureListener.enabled = false;
                                                touchHelper.gestureListener = null;
                                            }
                                            if (touchHelper.gestureDetector != null) {
                                                touchHelper.gestureDetector = null;
                                            }
                                        }
                                        // Swipe velocities and touch slop come from resources and
                                        // the context of the new list, so they match its display
                                        // density.
                                        touchHelper.recyclerView = locationList;
                                        Resources resources = locationList.getResources();
                                        touchHelper.swipeEscapeVelocity = resources.getDimension(com.vallaza.ARYamaNaviU.R.dimen.item_touch_helper_swipe_escape_velocity);
                                        touchHelper.maxSwipeVelocity = resources.getDimension(com.vallaza.ARYamaNaviU.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                                        touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                                        touchHelper.recyclerView.f(touchHelper);
                                        touchHelper.recyclerView.p.add(itemTouchListener);
                                        RecyclerView attached = touchHelper.recyclerView;
                                        ArrayList attachListeners = attached.B;
                                        // The attach-listener list starts out null and is created
                                        // on first use.
                                        if (attachListeners == null) {
                                            attachListeners = new ArrayList<>();
                                            attached.B = attachListeners;
                                        }
                                        attachListeners.add(touchHelper);
                                        touchHelper.gestureListener = new GestureListener(touchHelper);
                                        Context helperContext = touchHelper.recyclerView.getContext();
                                        GestureListener newGestureListener = touchHelper.gestureListener;
                                        touchHelper.gestureDetector = new AdapterHolder(helperContext, newGestureListener);
                                    }
                                    locationList.f(new DividerDecoration(requireContext()));
                                    // Every touch on the list goes through handleTouchEvent, which
                                    // gives way to the drag helper while an item is being dragged.
                                    locationList.setOnTouchListener((View v, MotionEvent event) -> handleTouchEvent(this, v, event));
                                    getBinding().fabAdd.setOnClickListener(v -> postOpenEditScreen(this, v));
                                    // Observing with the view lifecycle owner stops updates when
                                    // the view is destroyed, so submitLocations never runs against
                                    // a released binding.
                                    viewModel.getLocations()
                                            .observe(getViewLifecycleOwner(),
                                                    new LocationListFragment$sam$androidx_lifecycle_Observer$0(items -> submitLocations(this, (List) items)));

                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; i holds the id of the view whose lookup
        // failed.
        ThrowHelper.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The view model is saved before the binding is cleared; requireContext throws if the
        // fragment is no longer attached.
        super.onDestroyView();
        LocationViewModel locationViewModel = viewModel;
        Context requireContext = requireContext();
        locationViewModel.saveToFile(requireContext);
        _binding = null;
    }

    /**
     * Returning false while dragging lets the event reach the drag helper; otherwise the popup
     * handles it and the event is consumed.
     */
    private static final boolean handleTouchEvent(LocationListFragment this$0, View view, MotionEvent motionEvent) {
        if (this$0.isItemBeingDragged) {
            return false;
        }
        this$0.popupTouchListener(view, motionEvent);
        // Action 1 is ACTION_UP; performClick is called on release so click handling and
        // accessibility still work when this listener consumes the touches.
        if (motionEvent.getAction() == 1) {
            view.performClick();
        }
        return true;
    }

    private static final void postOpenEditScreen(LocationListFragment this$0, View view) {
        // Opening is posted to the main looper, so the transaction runs after the current click
        // has finished being handled.
        new Handler(Looper.getMainLooper()).post(() -> openEditScreenNow(this$0));
    }

    private static final void openEditScreenNow(LocationListFragment this$0) {
        FragmentManager supportFragmentManager = this$0.getParentFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.addToBackStack("LocationListMenu");
        // Transition code 4097 is stored on the transaction together with the custom slide
        // animations below.
        transaction.f = 4097;
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
        Fragment fragment = new LocationEditFragment();
        MenuEntry[] entries = new MenuEntry[2];
        // Both "location" and "current" are filled from the "current" argument, so the edit screen
        // opens on the current place; requireArguments throws if there are no arguments.
        Parcelable item = this$0.requireArguments().getParcelable("current");
        entries[0] = new MenuEntry("location", item);
        Parcelable current = this$0.requireArguments().getParcelable("current");
        entries[1] = new MenuEntry("current", current);

        fragment.setArguments(Bundles.of(entries));
        // The edit screen is added on top of the list in the main container, not swapped in, so
        // going back shows this list again.
        transaction.doAddOp(R.id.maincontainer, fragment, "LOCATIONEDIT", 1);
        transaction.i();
    }

    private static final void searchLocations(LocationListFragment this$0, View view) {
        FragmentLocationListBinding binding = this$0._binding;
        // Fails with NullPointerException if the view is already destroyed.
        binding.getClass();
        String query = binding.editSearch.getText().toString();
        // Blank queries, including whitespace only, are ignored, so the search results stay as
        // they are.
        if (!Strings.isBlank(query)) {
            LocationViewModel locationViewModel = this$0.viewModel;
            Context requireContext = this$0.requireContext();
            locationViewModel.searchLocation(query, requireContext, items -> submitSearchResults(this$0, (List) items));
        }
    }

    public final void showHistory() {
        getBinding().searchBar.setVisibility(View.GONE);
        LocationListAdapter locationListAdapter = adapter;
        LocationViewModel locationViewModel = viewModel;
        // Passes the current history value, which may be null if it was never set.
        locationListAdapter.submitList((List) locationViewModel.getHistory().getValue());
    }

    public final void showList() {
        getBinding().searchBar.setVisibility(View.GONE);
        LocationListAdapter locationListAdapter = adapter;
        LocationViewModel locationViewModel = viewModel;
        locationListAdapter.submitList((List) locationViewModel.getLocations().getValue());
    }

    public final void showSearch() {
        getBinding().searchBar.setVisibility(View.VISIBLE);
        LocationListAdapter locationListAdapter = adapter;
        // The search tab starts with no results until a search is run.
        locationListAdapter.submitList(EmptyList.INSTANCE);
    }

    public final void setItemBeingDragged(boolean isItemBeingDragged) {
        this.isItemBeingDragged = isItemBeingDragged;
    }

    public final boolean isItemBeingDragged() {
        return isItemBeingDragged;
    }

    /**
     * Valid only between onCreateView and onDestroyView; any other time it throws
     * NullPointerException.
     */
    private final FragmentLocationListBinding getBinding() {
        FragmentLocationListBinding binding = _binding;
        binding.getClass();
        return binding;
    }

    private static final UnitValue submitLocations(LocationListFragment this$0, List list) {
        LocationListAdapter locationListAdapter = this$0.adapter;
        locationListAdapter.submitList(list);
        return UnitValue.INSTANCE;
    }

    private static final UnitValue submitSearchResults(LocationListFragment this$0, List list) {
        // Rejects a null result list with NullPointerException before it reaches the adapter.
        list.getClass();
        LocationListAdapter locationListAdapter = this$0.adapter;
        locationListAdapter.submitList(list);
        return UnitValue.INSTANCE;
    }
}
