/*
 * Tells DiffUtil how to compare Location items: an equal getId means the same item, and equals
 * decides whether its content changed. The Object overloads cast and delegate to the typed ones,
 * so any item that is not a Location throws ClassCastException.
 */
package com.vallaza.ARYamaNavi;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
    public DiffCallback() {
    }

    public final boolean areContentsTheSame(Location oldItem, Location newItem) {
        return oldItem.equals(newItem);
    }

    public final boolean areItemsTheSame(Location oldItem, Location newItem) {
        return oldItem.getId() == newItem.getId();
    }

    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((Location) oldItem, (Location) newItem);
    }

    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((Location) oldItem, (Location) newItem);
    }
}
