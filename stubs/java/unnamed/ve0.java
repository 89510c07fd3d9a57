// Stand-in for the shrinker's Kotlin collection helper ve0 (not in the first commit), with the member that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.Builder uses: S, Kotlin's toList (a copy of the list).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ve0 {
    public static <T> List<T> S(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
