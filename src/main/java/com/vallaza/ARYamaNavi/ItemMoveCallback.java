/*
 * Lets the location list be reordered by long-press drag: each move goes to the contract as from
 * and to adapter positions, and the fragment is told whether an item is being dragged.
 */
package com.vallaza.ARYamaNavi;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract contract;
    private final LocationListFragment fragment;

    public ItemMoveCallback(@NotNull ItemTouchHelperContract contract, @NotNull LocationListFragment fragment) {
        this.contract = contract;
        this.fragment = fragment;
    }

    @NotNull
    public final LocationListFragment getFragment() {
        return this.fragment;
    }

    public final boolean isLongPressDragEnabled() {
        return true;
    }

    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 allow up and down; swipe flags 0 allow no swipe direction, so onSwiped has
        // nothing to handle.
        return makeMovementFlags(3, 0);
    }

    public final boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder source, @NotNull RecyclerView.ViewHolder target) {
        this.contract.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so dragging goes on from the
        // new position.
        return true;
    }

    public final void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.INSTANCE.i(String.valueOf(actionState));
        // Action state 2 is drag and 1 is swipe; state 0, sent when the drag ends, clears the
        // flag.
        this.fragment.setItemBeingDragged(actionState == 2 || actionState == 1);
    }

    public interface ItemTouchHelperContract {
        void onItemMove(int fromPosition, int toPosition);
    }
}
