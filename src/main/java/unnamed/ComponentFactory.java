/*
 * Builds one of three objects on each get() call, chosen by the kind byte fixed at construction;
 * primary and secondary are cast to different types for each kind. Kind 0 sorts a container's
 * dependency declarations into five read-only type sets, stores them with a callback in a gr9, and
 * passes that to the container's factory. Kind 1 builds a d52 from a Context and a string key. Any
 * other kind reads a data-collection default flag from device-protected shared preferences, falls
 * back to manifest metadata, and returns an iw0 holding the result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentFactory implements n24 {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public ComponentFactory(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        boolean enabled = true;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                // For kind 0, primary is the callback and secondary the kh0 container whose f, c
                // and g fields supply the factory, the dependencies and the published set.
                ii0 callback = (ii0) primary;
                kh0 container = (kh0) secondary;
                ei0 factory = container.f;
                gr9 restricted = new gr9();
                HashSet directTypes = new HashSet<>();
                HashSet providerTypes = new HashSet<>();
                HashSet deferredTypes = new HashSet<>();
                HashSet directSetTypes = new HashSet<>();
                HashSet providerSetTypes = new HashSet<>();
                Set dependencies = container.c;
                Set published = container.g;
                // Each dependency is filed by its mode c and multiplicity b: mode 0 goes to the
                // direct sets, mode 2 to the deferred set, and any other mode to the provider
                // sets, with multiplicity 2 picking the set form; for example, mode 1 with
                // multiplicity 2 lands in providerSetTypes.
                for (h51 dependency : (Set<h51>) dependencies) {
                    byte mode = dependency.c;
                    byte multiplicity = dependency.b;
                    c34 type = dependency.a;
                    if (mode == 0) {
                        if (multiplicity == 2) {
                            directSetTypes.add(type);
                            continue;
                        }
                        directTypes.add(type);
                        continue;
                    }
                    if (mode == 2) {
                        deferredTypes.add(type);
                        continue;
                    }
                    if (multiplicity == 2) {
                        providerSetTypes.add(type);
                        continue;
                    }
                    providerTypes.add(type);
                }
                // A non-empty published set adds v24 to the direct types, so the gr9 handed to the
                // factory lists it alongside the declared ones.
                if (!published.isEmpty()) {
                    directTypes.add(c34.a(v24.class));
                }
                // The sets are wrapped read-only, so nothing holding the gr9 can change them
                // through these references.
                restricted.a = Collections.unmodifiableSet(directTypes);
                restricted.b = Collections.unmodifiableSet(providerTypes);
                restricted.c = Collections.unmodifiableSet(deferredTypes);
                restricted.d = Collections.unmodifiableSet(directSetTypes);
                restricted.e = Collections.unmodifiableSet(providerSetTypes);
                restricted.f = callback;
                return factory.k(restricted);
            }
            case 1: {
                Context context = (Context) primary;
                String key = (String) secondary;
                return new d52(context, key);
            }
            default: {
                // Default kind: primary is the yo1 whose d() supplies the preference key, and
                // secondary is the Context.
                yo1 regressionSdk = (yo1) primary;
                Context context = (Context) secondary;
                String sdkKey = regressionSdk.d();
                v24 component = (v24) regressionSdk.d.a(v24.class);
                iw0 controller = new iw0();
                // Device-protected storage is used, so the preferences can be read before the user
                // unlocks the device.
                Context deviceProtectedContext = context.createDeviceProtectedStorageContext();
                // The file name is the fixed prefix followed by the key from d(), which gives each
                // key its own preference file.
                SharedPreferences preferences = deviceProtectedContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(sdkKey), 0);
                // An explicitly stored preference wins; otherwise the manifest metadata is
                // checked, and if neither holds the key, enabled keeps its initial true.
                if (preferences.contains("firebase_data_collection_default_enabled")) {
                    enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager pm = deviceProtectedContext.getPackageManager();
                        if (pm != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // metaData to be filled in; a missing package is caught and leaves
                            // enabled at true.
                            ApplicationInfo info = pm.getApplicationInfo(deviceProtectedContext.getPackageName(), 128);
                            if (info != null && info.metaData != null && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                enabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                controller.a = enabled;
                return controller;
            }
        }
    }
}
