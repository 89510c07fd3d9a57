package unnamed;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.vallaza.ARYamaNavi.MapFragment;

import kotlin.jvm.functions.Function0;

/** Makes the Google map's fused location client when it is first asked for. */
public final class ClientProvider implements Function0<FusedLocationProviderClient> {
    public final byte kind;
    public final MapFragment fragment;

    public ClientProvider(MapFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Each call makes a new client; keeping to one is up to the caller.
     */
    @Override
    public final FusedLocationProviderClient invoke() {
        return MapFragment.createFusedClient(this.fragment);
    }
}
