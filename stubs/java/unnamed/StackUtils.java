// Stand-in for the shrinker's merged Kotlin helper StackUtils (not in the first commit), with the member
// that jp/obnotia/sscore/adrequest/SSCorePermissionValidator uses: joinToString, Kotlin's joinToString of
// the items, a null separator, prefix, postfix or transform taking its default (", ", none, none, toString).
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class StackUtils {
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
