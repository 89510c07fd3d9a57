// Stand-in type for an ads SDK that the merged class unnamed/Variant names (not in the first commit):
// only the members it uses.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class EndpointConfig {
    public static final AtomicReference baseUrl = new AtomicReference();
}
