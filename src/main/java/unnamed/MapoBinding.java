package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of the OSM map, layout fragment_mapo: the views MapoFragment keeps. */
public final class MapoBinding {
    public final ConstraintLayout root;
    public final View separatorH;
    public final View separatorV;
    /** The toolbar across the top: the handle that drags the popup. */
    public final Toolbar panel;

    /**
     * The binding holds the four views it is given; it neither inflates nor looks anything up.
     */
    public MapoBinding(ConstraintLayout root, View separatorH, View separatorV, Toolbar panel) {
        this.root = root;
        this.separatorH = separatorH;
        this.separatorV = separatorV;
        this.panel = panel;
    }
}
