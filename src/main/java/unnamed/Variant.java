/*
 * Named constants grouped by a kind byte, plus a kind-3 instance that builds URLs from a
 * configured base. For the constants, the baseUrl field holds the name, which toString returns.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class Variant {
    public static final Variant FOLD = new Variant("FOLD", (byte) 0);
    public static final Variant HINGE = new Variant("HINGE", (byte) 0);
    public static final Variant TINK = new Variant("TINK", (byte) 1);
    public static final Variant CRUNCHY = new Variant("CRUNCHY", (byte) 1);
    public static final Variant NO_PREFIX = new Variant("NO_PREFIX", (byte) 1);
    public static final Variant SHA256 = new Variant("SHA256", (byte) 2);
    public static final Variant SHA384 = new Variant("SHA384", (byte) 2);
    public static final Variant SHA512 = new Variant("SHA512", (byte) 2);
    public final byte kind;
    public final String baseUrl;

    public Variant() {
        this.kind = 3;
        // The configured base URL is read once at construction, so later changes to
        // EndpointConfig.baseUrl are not seen by this instance.
        this.baseUrl = (String) EndpointConfig.baseUrl.get();
    }

    public final String buildUrl(Map params) {
        // Each map entry becomes an encoded query parameter, appended after any already in the
        // base URL in the map's iteration order; keys and values must be Strings.
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
            uriBuilder.appendQueryParameter((String) param.getKey(), (String) param.getValue());
        }
        return uriBuilder.build().toString();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return this.baseUrl;
            default:
                // Kind-3 instances fall back to Object's class-and-hash string, not the URL.
                return super.toString();
        }
    }

    public Variant(String name, byte kind) {
        this.kind = kind;
        this.baseUrl = name;
    }
}
