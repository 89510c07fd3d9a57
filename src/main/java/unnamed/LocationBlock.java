/*
 * Kotlin two-argument callback that casts its arguments to a Location and a String. It passes
 * them, with the two flags captured at construction, to the owner's static forwardIntentLocation,
 * then returns Unit.
 */
package unnamed;

import android.location.Location;

import com.vallaza.ARYamaNavi.ARYama;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationBlock implements Function2 {
    public final ARYama owner;
    public final boolean flagB;
    public final boolean flagC;

    public LocationBlock(ARYama activity, boolean flagB, boolean flagC) {
        this.owner = activity;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object invoke(Object location, Object widthString) {
        Location location2 = (Location) location;
        String widthStr = (String) widthString;

        ARYama.forwardIntentLocation(owner, flagB, flagC, location2, widthStr);

        return Unit.INSTANCE;
    }
}
