/*
 * Holds the views of the mapa layout, found once by id when the binding is made.
 */
package com.vallaza.ARYamaNaviU.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaza.ARYamaNaviU.R;

/** The view binding of the Amazon map, layout mapa. */
public final class MapaBinding {
    private final ConstraintLayout root;
    public final Toolbar toolbar;
    public final FrameLayout mapaView;
    public final Button goButton;

    private MapaBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, and the field then stays null.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.mapaView = root.findViewById(R.id.mapaView);
        this.goButton = root.findViewById(R.id.goButton);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and adds the root to parent afterwards only when asked, so parent
     * must not be null then; the root must be a ConstraintLayout or the cast fails.
     */
    public static MapaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mapa, parent, false);
        if (attachToParent) parent.addView(root);
        return new MapaBinding((ConstraintLayout) root);
    }
}
