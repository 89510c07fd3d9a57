// Stand-in for the shrinker's Kotlin empty list if1 (not in the first commit), as
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.Builder starts its error schedule IDs with it: Kotlin's emptyList.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class if1 {
    public static final List a = CollectionsKt.emptyList();
}
