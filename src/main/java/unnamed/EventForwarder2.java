/*
 * Forwards events as Bundles to a sink, in one of two modes picked by kind. Kind 0 passes only
 * names found in the loader's set, replacing each with its paired name when the lookup finds one.
 * Other kinds pass events that have a non-null origin and a name outside the allowlist, bundling
 * the name, timestamp and params.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class EventForwarder2 implements EventCallback {
    public final byte kind;
    public final Object target;

    public EventForwarder2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestampInMillis, Bundle value, String origin, String name) {
        switch (kind) {
            case 0:
                AdLoader loader = (AdLoader) target;
                if (((HashSet) loader.eventNames).contains(name)) {
                    Bundle bundle2 = new Bundle();
                    EventNameMap nameMap = EventAllowlist.NAMES;
                    // When no pair exists the lookup yields null, and the original name is sent
                    // under the same "events" key.
                    String appName = AppIdUtils.lookupPair(name, NameConstants.SOURCE_NAMES, NameConstants.TARGET_NAMES);
                    if (appName != null) {
                        bundle2.putString("events", appName);
                    } else {
                        bundle2.putString("events", name);
                    }
                    ((AdLoadTaskB) loader.sink).dispatch(bundle2);
                }
                return;
            default:
                // Here the allowlist excludes names rather than admitting them, and events without
                // an origin are dropped.
                if (origin != null && !EventAllowlist.NAMES.contains(name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestampInMillis);
                    bundle.putBundle("params", value);
                    ((AdLoadTaskB) ((EventHolder) target).sink).dispatch(bundle);
                }
                return;
        }

    }
}
