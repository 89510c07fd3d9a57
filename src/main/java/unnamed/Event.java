/*
 * Adapts a back-press callback to the static handlers of MapFragment or MapoFragment.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.vallaza.ARYamaNavi.MapFragment;
import com.vallaza.ARYamaNavi.MapoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The back-press handlers of the map screens; the kind selects the screen. */
public final class Event implements Function1<OnBackPressedCallback, Unit> {
    public final byte kind;
    public final Object target;

    public Event(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        switch (this.kind) {
            // Only kind 24 goes to MapFragment and every other kind goes to MapoFragment, so
            // target must be of the matching type or the cast throws.
            case 24:
                MapFragment.handleBackPress((MapFragment) this.target, callback);
                return Unit.INSTANCE;
            default:
                MapoFragment.backPressed((MapoFragment) this.target, callback);
                return Unit.INSTANCE;
        }
    }
}
