// Stand-in for the shrinker's merged Kotlin helper NumberParsing (not in the first commit), with the member
// that jp/obnotia/sscore/adrequest/SSCoreAdRequestValidatorKt uses: Kotlin's toDoubleOrNull.
package unnamed;

import kotlin.text.StringsKt;

public final class NumberParsing {
    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
