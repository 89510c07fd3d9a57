// Stand-in for the shrinker's Kotlin text helper wz4 (not in the first commit), with the member that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.toString uses: d, Kotlin's trimIndent.
package unnamed;

import kotlin.text.StringsKt;

public final class wz4 {
    public static String d(String text) {
        return StringsKt.trimIndent(text);
    }
}
