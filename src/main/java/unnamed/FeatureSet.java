/*
 * Holds a PeriodList built from one Config and uses it for type lookup, equality and hashing.
 */
package unnamed;

public final class FeatureSet {

    public static final FeatureSet EMPTY = new FeatureSet(Config.DEFAULT);

    public final PeriodList entries;

    public FeatureSet(Config pending) {
        entries = PeriodList.of(pending);
    }

    /**
     * Entries are cast to FlagArrayKey. An entry whose flags are all false is skipped; otherwise
     * its config typeId is compared once, because break leaves after the first true flag. An empty
     * list gives false.
     */
    public final boolean matchesType(int typeId) {
        for (int i = 0; i < entries.size(); i++) {
            FlagArrayKey status = (FlagArrayKey) entries.get(i);
            for (boolean found: status.flags) {
                if (found) {
                    if (status.config.typeId == typeId) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || this.getClass() != that.getClass()) return false;
        FeatureSet featureSet = (FeatureSet) that;
        return this.entries.equals(featureSet.entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }
}
