/*
 * Immutable snapshot of a playback position: window and period identity and indexes, positions in
 * milliseconds, and ad group and ad indexes. The constructor checks that the window and period
 * indexes are not negative. equals and hashCode cover all nine fields, and toString adds the
 * content position and ad details only when adGroupIndex is not -1.
 */
package unnamed;

import java.util.Objects;

public final class PositionInfo {
    public final Object windowUid;
    public final int windowIndex;
    public final MediaEntry mediaPeriodId;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    /**
     * toString treats -1 as the signal to leave out the ad fields and the content position.
     */
    public final int adGroupIndex;
    public final int adIndex;

    static {
        // Makes sure Constants is initialized first.
        String info = Constants.INFO;
    }

    public PositionInfo(Object windowUid, int windowIndex, MediaEntry mediaPeriodId, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndex) {
        ArgumentChecks.check(windowIndex >= 0);
        ArgumentChecks.check(periodIndex >= 0);
        this.windowUid = windowUid;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Class otherClass;
            if (other != null) {
                otherClass = other.getClass();
                // Compares the exact class. Primitive fields are compared first, then the three
                // object fields with Objects.equals, so null uids or period ids match only other
                // nulls.
                if (PositionInfo.class == otherClass) {
                    PositionInfo that = (PositionInfo) other;
                    if (this.windowIndex == that.windowIndex && this.periodIndex == that.periodIndex && this.positionMs == that.positionMs && this.contentPositionMs == that.contentPositionMs && this.adGroupIndex == that.adGroupIndex && this.adIndex == that.adIndex && Objects.equals(this.mediaPeriodId, that.mediaPeriodId) && Objects.equals(this.windowUid, that.windowUid) && Objects.equals(this.periodUid, that.periodUid)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The primitives are boxed and passed to Objects.hash in the order windowUid, windowIndex,
        // mediaPeriodId, periodUid, then the rest. Reordering changes hash values but not
        // equality.
        Object[] boxed = new Object[]{Integer.valueOf(this.windowIndex), Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndex)};
        return Objects.hash(this.windowUid, boxed[0], this.mediaPeriodId, this.periodUid, boxed[1], boxed[2], boxed[3], boxed[4], boxed[5]);
    }

    @Override
    public final String toString() {
        int windowIndex = this.windowIndex;
        int periodIndex = this.periodIndex;
        long positionMs = this.positionMs;
        // The capacity adds 19 for the labels "mediaItem=" and ", period=" (10 plus 9 characters)
        // and 6 for ", pos=", plus the digit count of each value.
        StringBuilder builder = new StringBuilder(String.valueOf(windowIndex).length() + 19 + String.valueOf(periodIndex).length() + 6 + String.valueOf(positionMs).length());
        ExceptionFactory.appendLabelledInts(builder, "mediaItem=", windowIndex, ", period=", periodIndex);
        String positionInfoString = builder.append(", pos=").append(positionMs).toString();
        // Ad details are appended only when adGroupIndex is not -1. contentPositionMs is printed
        // just after pos.
        if (this.adGroupIndex != -1) {
            int adGroupIndex = this.adGroupIndex;
            long contentPositionMs = this.contentPositionMs;
            int adIndex = this.adIndex;
            // The 13 covers ", contentPos=" and the 10 covers ", adGroup=", each added to the
            // length of the text built so far.
            int capacity = String.valueOf(adGroupIndex).length() + (positionInfoString.length() + 13 + String.valueOf(contentPositionMs).length() + 10);
            StringBuilder adBuilder = new StringBuilder(capacity + 5 + String.valueOf(adIndex).length());
            adBuilder.append(positionInfoString).append(", contentPos=").append(contentPositionMs);
            positionInfoString = StringFormatter.appendAndBuild(adBuilder, adGroupIndex, ", adGroup=", adIndex, "");
        }

        return positionInfoString;
    }
}
