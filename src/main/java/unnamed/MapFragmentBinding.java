/*
 * Holds the views of the map_fragment layout, each looked up once by id in the private
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaza.ARYamaNaviU.R;

/** The view binding of the Google map, layout map_fragment. */
public final class MapFragmentBinding {
    public final ConstraintLayout root;
    public final View dragHandle;
    public final Button closeButton;
    public final Button locationButton;
    public final FrameLayout fanContainer;

    private MapFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.dragHandle = root.findViewById(R.id.dragHandle);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.locationButton = root.findViewById(R.id.locationButton);
        this.fanContainer = root.findViewById(R.id.fanContainer);
    }

    /**
     * Always inflates detached and never adds the root to parent, so the caller must attach it.
     * parent only supplies layout parameters, and the root must be a ConstraintLayout or the cast
     * fails.
     */
    public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new MapFragmentBinding((ConstraintLayout) inflater.inflate(R.layout.map_fragment, parent, false));
    }
}
