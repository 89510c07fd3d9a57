// Stand-in for the shrinker's Kotlin empty map jf1 (not in the first commit), as
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.Builder starts its maps with it: Kotlin's emptyMap.
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class jf1 {
    public static final Map a = MapsKt.emptyMap();
}
