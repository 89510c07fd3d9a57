/*
 * Shows saved locations as list rows with a name and coordinates rounded to two decimals, and
 * turns row gestures into view-model and fragment actions. ListAdapter keeps the current list and
 * compares each newly submitted list using DiffCallback. Each bind attaches listeners that capture
 * the row's Location. A tap selects the location and closes the list screen. The more button
 * offers edit, which opens LocationEditFragment, or delete, which removes the location and saves.
 * Drag moves go straight to the view model.
 */
package com.vallaza.ARYamaNavi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ItemLocationBinding;

/**
 * Implementing the touch-helper contract lets drag gestures reach onItemMove.
 */
public final class LocationListAdapter extends ListAdapter<Location, LocationListAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    private final LocationListFragment fragment;
    private final LocationViewModel viewModel;

    public LocationListAdapter(LocationListFragment fragment, LocationViewModel viewModel) {
        // ListAdapter uses this callback to work out which rows changed when a new list is
        // submitted.
        super(new DiffCallback());
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemLocationBinding binding;

        public ViewHolder(ItemLocationBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public final ItemLocationBinding getBinding() {
            return binding;
        }
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Reordering is left to the view model; the adapter does not move items in its own list.
        viewModel.moveItem(fromPosition, toPosition);
    }

    @Override
    @NonNull
    public final LocationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        // id always holds the view being looked up, so the failure message names the first missing
        // one.
        int id = R.id.buttonMore;
        ImageButton buttonMore = (ImageButton) view.findViewById(id);
        if (buttonMore != null) {
            id = R.id.textLatitude;
            TextView textLatitude = (TextView) view.findViewById(id);
            if (textLatitude != null) {
                id = R.id.textLongitude;
                TextView textLongitude = (TextView) view.findViewById(id);
                if (textLongitude != null) {
                    id = R.id.textName;
                    TextView textName = (TextView) view.findViewById(id);
                    if (textName != null) {
                        ItemLocationBinding binding = new ItemLocationBinding((LinearLayout) view, buttonMore, textLatitude, textLongitude, textName);
                        return new ViewHolder(binding);
                    }
                }
            }
        }
        // Throws a NullPointerException naming the missing resource, so the return below is never
        // reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Location location = getItem(position);
        ItemLocationBinding binding = holder.getBinding();
        binding.textName.setText(location.getName());

        // Uses the default locale, so 35.6586 shows as "35.66", or "35,66" where a comma is the
        // decimal separator.
        binding.textLatitude.setText(String.format(Locale.getDefault(), "%.2f", location.getLatitude()));
        binding.textLongitude.setText(String.format(Locale.getDefault(), "%.2f", location.getLongitude()));

        // Listeners are set again on every bind, so a recycled holder acts on its current location
        // rather than a stale one.
        binding.buttonMore.setOnClickListener((v) -> showPopupMenu(v, location));
        binding.rootView.setOnClickListener((v) -> selectLocation(v, location));
    }

    private void showPopupMenu(@NonNull View v, @NonNull Location location) {
        // The theme wrapper gives the popup its style; gravity 0 leaves placement to the default.
        PopupMenu menu = new PopupMenu(new ContextThemeWrapper(v.getContext(), R.style.AppTheme_PopupMenu), v, 0);
        Menu menuBuilder = menu.getMenu();
        menuBuilder.add(Menu.NONE, MENU_EDIT_ID, 0, "編集");
        menuBuilder.add(Menu.NONE, MENU_DELETE_ID, 1, "削除");

        menu.setOnMenuItemClickListener(item -> {
            FirebaseCrashlytics.getInstance().log("MenuClick:" + item.getTitle());
            int id = item.getItemId();
            switch (id) {
                case MENU_EDIT_ID:
                    // Posting to the main looper runs the transaction after the click handler has
                    // returned.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // the list fragment is looked up from the anchor view
                        LocationListFragment listFragment = FragmentManager.findFragment(v);
                        FragmentManager fm = listFragment.getParentFragmentManager();
                        LocationEditFragment newFragment = new LocationEditFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("location", location);
                        // Passes on the list fragment's "current" argument, or null when it has no
                        // arguments.
                        args.putParcelable("current", fragment.getArguments()!=null ? fragment.getArguments().getParcelable("current"):null);
                        newFragment.setArguments(args);
                        // add keeps the list underneath, and the back-stack entry lets back remove
                        // the edit screen again.
                        fm.beginTransaction()
                                .addToBackStack("LocationListMenu")
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right)
                                .add(R.id.maincontainer, newFragment, "LOCATIONEDIT")
                                .commit();
                    });
                    return true;
                case MENU_DELETE_ID:
                    // The location is removed before saving, so the saved file no longer holds it.
                    viewModel.removeLocation(location);
                    viewModel.saveToFile(v.getContext());
                    return true;
            }
            return false;
        });

        menu.show();
    }

    private void selectLocation(@NonNull View v, @NonNull Location location) {
        // A null provider is enough because only latitude and longitude are used.
        android.location.Location selected = new android.location.Location((String)null);
        selected.setLatitude(location.getLatitude());
        selected.setLongitude(location.getLongitude());
        ARYama.Companion.getInstance().setSelectedLocation(selected,location.getName());
        viewModel.addToHistory(location);
        //マップフラグメントがあれば登録
        List<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
        // Takes the map to be the fragment just below the list. For example, with [MapFragment,
        // list] the size is 2 and index 0 is the map.
        if(fragments.size()>=2){
            Fragment mapFragment = fragments.get(fragments.size()-2);
            if(mapFragment instanceof MapFragment){
                ((MapFragment)mapFragment).setLocation(selected);
            }
        }

        // Popping the back stack leaves the list and returns to the screen beneath it.
        fragment.getParentFragmentManager().popBackStack();
    }

    /**
     * These ids are what the click switch tests; the order values 0 and 1 put edit above delete.
     */
    private static final int MENU_EDIT_ID = 1;
    private static final int MENU_DELETE_ID = 2;
}
