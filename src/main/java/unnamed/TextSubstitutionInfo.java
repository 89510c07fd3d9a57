/*
 * Pairs an original string with its substitution, plus a flag for whether the substitution is
 * shown and a cached layout; all four fields take part in equals and hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitutionInfo {
    public final String original;
    public TextLayoutCache layoutCache;
    /**
     * It is mutable and part of equality, so changing it alters the hash of an instance already
     * kept in a hash-based collection.
     */
    public boolean isShowingSubstitution;
    public String substitution;

    public TextSubstitutionInfo(String original, String substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitutionInfo)) {
            return false;
        }
        TextSubstitutionInfo textSubstitutionInfo = (TextSubstitutionInfo) obj;
        return Intrinsics.areEqual(this.original, textSubstitutionInfo.original) && Intrinsics.areEqual(this.substitution, textSubstitutionInfo.substitution) && this.isShowingSubstitution == textSubstitutionInfo.isShowingSubstitution && Intrinsics.areEqual(this.layoutCache, textSubstitutionInfo.layoutCache);
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with multiplier 31; original is dereferenced directly here, so
        // it must be non-null, whereas equals compares it through areEqual.
        int e = CodeHelpers.hashWithBoolean(CodeHelpers.hashWithString(this.original.hashCode() * 31, 31, this.substitution), 31, this.isShowingSubstitution);
        TextLayoutCache cache = this.layoutCache;
        return e + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
