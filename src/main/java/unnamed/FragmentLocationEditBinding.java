/*
 * Holds the name, latitude and longitude fields and the two buttons of the location edit layout,
 * each found once by id in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaza.ARYamaNaviU.R;

/** The views of layout fragment_location_edit. */
public final class FragmentLocationEditBinding {
    public final ConstraintLayout root;
    public final EditText editName;
    public final EditText editLatitude;
    public final EditText editLongitude;
    public final Button buttonResetCoordinates;
    public final Button buttonSave;

    private FragmentLocationEditBinding(ConstraintLayout root) {
        this.root = root;
        this.editName = root.findViewById(R.id.editName);
        this.editLatitude = root.findViewById(R.id.editLatitude);
        this.editLongitude = root.findViewById(R.id.editLongitude);
        this.buttonResetCoordinates = root.findViewById(R.id.buttonResetCoordinates);
        this.buttonSave = root.findViewById(R.id.buttonSave);
    }

    /**
     * The root is inflated detached and cast to ConstraintLayout before any lookup; it is added to
     * parent only when attachToParent is true, so parent must not be null then.
     */
    public static FragmentLocationEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_location_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLocationEditBinding(root);
    }
}
