// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 8; not in the first
// commit): Kotlin's platform random over java.util.Random.
package unnamed;

import java.util.Random;

public final class PlatformRandom {
    private final Random impl = new Random();

    public Random getImpl() {
        return impl;
    }
}
