/*
 * Immutable record of a media period's id, start, requested content position, duration, end and
 * four position flags. The constructor enforces how the flags may combine. Each with- method
 * yields a copy differing in one position and goes through the same checks. equals and hashCode
 * cover every field.
 */
package unnamed;

public final class MediaPeriodInfo {
    public final PeriodId id;
    public final long startPositionUs;
    public final long requestedContentPositionUs;
    public final long durationUs;
    public final long endPositionUs;
    public final boolean isLastInPeriod;
    public final boolean isLastInWindow;
    public final boolean isPrecededByRolling;
    public final boolean isFollowedByRolling;


    public MediaPeriodInfo(PeriodId id, long startPositionUs, long requestedContentPositionUs,
                           long durationUs, long endPositionUs, boolean isLastInPeriod,
                           boolean isLastInWindow, boolean isPrecededByRolling, boolean isFollowedByRolling) {
        // Being preceded or followed by rolling requires isLastInWindow, and isLastInPeriod
        // excludes all three other flags. For example, isLastInPeriod true with isLastInWindow
        // true fails the third check.
        LegacyAssertions.checkArgument(!isFollowedByRolling || isLastInWindow);
        LegacyAssertions.checkArgument(!isPrecededByRolling || isLastInWindow);
        LegacyAssertions.checkArgument(!isLastInPeriod || (!isLastInWindow && !isPrecededByRolling && !isFollowedByRolling));
        this.id = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.durationUs = durationUs;
        this.endPositionUs = endPositionUs;
        this.isLastInPeriod = isLastInPeriod;
        this.isLastInWindow = isLastInWindow;
        this.isPrecededByRolling = isPrecededByRolling;
        this.isFollowedByRolling = isFollowedByRolling;
    }


    /**
     * Returns this when the value is unchanged, so a no-op update keeps the same instance.
     * Otherwise it builds a copy with only this field replaced.
     */
    public MediaPeriodInfo withRequestedContentPositionUs(long requestedContentPositionUs) {
        if (requestedContentPositionUs == this.requestedContentPositionUs) {
            return this;
        } else {
            return new MediaPeriodInfo(
                    this.id,
                    this.startPositionUs,
                    requestedContentPositionUs,
                    this.durationUs,
                    this.endPositionUs,
                    this.isLastInPeriod,
                    this.isLastInWindow,
                    this.isPrecededByRolling,
                    this.isFollowedByRolling);
        }
    }


    /**
     * Same pattern as above, replacing only the start position.
     */
    public MediaPeriodInfo withStartPositionUs(long startPositionUs) {
        if (startPositionUs == this.startPositionUs) {
            return this;
        } else {
            return new MediaPeriodInfo(
                    this.id,
                    startPositionUs,
                    this.requestedContentPositionUs,
                    this.durationUs,
                    this.endPositionUs,
                    this.isLastInPeriod,
                    this.isLastInWindow,
                    this.isPrecededByRolling,
                    this.isFollowedByRolling);
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MediaPeriodInfo that = (MediaPeriodInfo) o;
        // Every primitive field must match before the id is compared with equals.
        if (!(startPositionUs == that.startPositionUs
                && requestedContentPositionUs == that.requestedContentPositionUs
                && durationUs == that.durationUs
                && endPositionUs == that.endPositionUs
                && isLastInPeriod == that.isLastInPeriod
                && isLastInWindow == that.isLastInWindow
                && isPrecededByRolling == that.isPrecededByRolling
                && isFollowedByRolling == that.isFollowedByRolling)) {
            return false;
        }
        int sdkInt = PlatformUtil.SDK_INT;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // The int casts keep only the low 32 bits of each long, so positions differing only above
        // bit 31 hash alike.
        result = 31 * result + id.hashCode();
        result = 31 * result + (int) startPositionUs;
        result = 31 * result + (int) requestedContentPositionUs;
        result = 31 * result + (int) durationUs;
        result = 31 * result + (int) endPositionUs;
        result = 31 * result + (isLastInPeriod ? 1 : 0);
        result = 31 * result + (isLastInWindow ? 1 : 0);
        result = 31 * result + (isPrecededByRolling ? 1 : 0);
        result = 31 * result + (isFollowedByRolling ? 1 : 0);
        return result;
    }
}
