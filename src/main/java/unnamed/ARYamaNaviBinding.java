/*
 * Gives typed access to the views of the fragment_main layout. Both entry points end in bind,
 * which wraps an existing root. The private constructor looks each view up once by id and keeps it
 * in a public final field, so callers read views without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallaza.ARYamaNavi.CircleProgressView;
import com.vallaza.ARYamaNavi.GLMainSurfaceView;
import com.vallaza.ARYamaNavi.GLUISurfaceView;
import com.vallaza.ARYamaNavi.TargetShape;
import com.vallaza.ARYamaNaviU.R;

/** The view binding of the AR screen, layout fragment_main. */
public final class ARYamaNaviBinding {
    /**
     * Kept private and exposed through getRoot, unlike the child views.
     */
    private final FrameLayout rootView;
    public final FrameLayout cameraContainer;
    public final GLMainSurfaceView mainSurfaceView;
    public final GLUISurfaceView uiSurfaceView;
    public final TargetShape targetShape;
    public final View overlayView;
    public final TextView locationLabel;
    public final Button displayMenuButton;
    public final Button settingsMenuButton;
    public final Button popupMenuButton;
    public final Button compassButton;
    public final Button followButton;
    public final View overlay;
    public final TextView timeText;
    public final Button toastButton;
    public final TextView timeView;
    public final LinearLayout timeLayout;
    public final Button revButton;
    public final Button dateButton;
    public final Button nowButton;
    public final Button timeButton;
    public final Button fwdButton;
    public final SeekBar timeSlider;
    public final ImageView thumbnail;
    public final CircleProgressView thumbnailProgress;
    public final Button shutterButton;

    private ARYamaNaviBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Lookups search the whole tree under the root; a view the layout lacks leaves its field
        // null, with no error here.
        this.cameraContainer = rootView.findViewById(R.id.cameraContainer);
        this.mainSurfaceView = rootView.findViewById(R.id.mainSurfaceView);
        this.uiSurfaceView = rootView.findViewById(R.id.uiSurfaceView);
        this.targetShape = rootView.findViewById(R.id.targetShape);
        this.overlayView = rootView.findViewById(R.id.overlayView);
        this.locationLabel = rootView.findViewById(R.id.locationLabel);
        this.displayMenuButton = rootView.findViewById(R.id.displayMenuButton);
        this.settingsMenuButton = rootView.findViewById(R.id.settingsMenuButton);
        this.popupMenuButton = rootView.findViewById(R.id.popupMenuButton);
        this.compassButton = rootView.findViewById(R.id.compassButton);
        this.followButton = rootView.findViewById(R.id.followButton);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.timeText = rootView.findViewById(R.id.timeText);
        this.toastButton = rootView.findViewById(R.id.toastButton);
        this.timeView = rootView.findViewById(R.id.timeView);
        this.timeLayout = rootView.findViewById(R.id.timeLayout);
        this.revButton = rootView.findViewById(R.id.revButton);
        this.dateButton = rootView.findViewById(R.id.dateButton);
        this.nowButton = rootView.findViewById(R.id.nowButton);
        this.timeButton = rootView.findViewById(R.id.timeButton);
        this.fwdButton = rootView.findViewById(R.id.fwdButton);
        this.timeSlider = rootView.findViewById(R.id.timeSlider);
        this.thumbnail = rootView.findViewById(R.id.thumbnail);
        this.thumbnailProgress = rootView.findViewById(R.id.thumbnailProgress);
        this.shutterButton = rootView.findViewById(R.id.shutterButton);
    }

    /**
     * Returns the same root that was inflated or bound.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached and added to parent only when attachToParent is true, so
     * parent may be null only when it is false.
     */
    public static ARYamaNaviBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes through bind, so a root that is not a FrameLayout fails the same way on both paths.
        return bind(root);
    }

    /**
     * Wraps a view inflated elsewhere; it must be a FrameLayout, or the cast throws
     * ClassCastException.
     */
    public static ARYamaNaviBinding bind(View rootView) {
        return new ARYamaNaviBinding((FrameLayout) rootView);
    }
}
