// Stand-in for the shrinker's Kotlin map helper y03 (not in the first commit), with the member that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.Builder uses: j, Kotlin's toMap (a copy of the map).
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class y03 {
    public static <K, V> Map<K, V> j(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }
}
