/*
 * Seek map for a stream with a constant bitrate. Byte offsets and times are converted linearly
 * with the factor 8,000,000 / bitrate, measured from dataStart. The constructor works out data
 * size and duration once. getSeekPoints snaps a target time down to a whole block before
 * converting it back to a time.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap, LegacySeekMap {
    public final int blockSize;
    public final int bitrate;
    public final long dataEnd;
    public final long dataSizeBytes;
    public final long dataStart;
    public final long durationUs;
    public final boolean isCbr;
    public final long firstFramePosition;
    public final int averageBitrate;
    public final int frameSize;
    public final long lastFramePosition;

    public ConstantBitrateSeekMap(int i, int i2, long j, long j2, boolean z) {
        this.dataEnd = j;
        this.dataStart = j2;
        // frameSize keeps the raw argument, while blockSize turns -1 into 1, so getSeekPoints
        // rounds to single bytes when no frame size is given.
        this.blockSize = i2 == -1 ? 1 : i2;
        this.bitrate = i;
        this.isCbr = z;
        // An unknown end (-1) leaves the size at -1, which hasDuration() and getSeekPoints() test,
        // and stores a fixed constant instead of a computed duration.
        if (j == -1) {
            this.dataSizeBytes = -1L;
            this.durationUs = -9223372036854775807L;
        } else {
            long j3 = j - j2;
            this.dataSizeBytes = j3;
            // Example: 1,000,000 bytes at bitrate 128,000 give 1,000,000 * 8,000,000 / 128,000 =
            // 62,500,000 µs. A negative size is clamped to 0.
            this.durationUs = ((Math.max(0L, j3) * 8000000) / i);
        }
        this.firstFramePosition = j2;
        this.averageBitrate = i;
        this.frameSize = i2;
        this.lastFramePosition = j == -1 ? -1L : j;
    }

    @Override
    public final int getBitrate() {
        return this.averageBitrate;
    }

    @Override
    public final long getLastFramePosition() {
        return this.lastFramePosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.isCbr;
    }

    @Override
    public final long timeUsToPosition(long j) {
        return ((Math.max(0L, j - this.dataStart) * 8000000) / this.bitrate);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean hasDuration() {
        return this.dataSizeBytes != -1;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        long j2 = this.dataSizeBytes;
        long j3 = this.dataStart;
        // With no known size, the only point offered is time 0 at dataStart.
        if (j2 == -1) {
            SeekPoint seekPoint = new SeekPoint(0L, j3);
            return new SeekPoints(seekPoint, seekPoint);
        }
        int i = this.bitrate;
        long j4 = this.blockSize;
        // Example: bitrate 128,000, block 417, dataStart 0, size 100,000 and target 1,000,000 µs
        // give offset 16,000. That is snapped down to 15,846 (38 blocks), capped at 99,583, and
        // converted back to 990,375 µs.
        long jMax = (j * i) / 8000000;
        long jMin = (jMax / j4) * j4;
        if (j2 != -1) {
            jMin = Math.min(jMin, j2 - j4);
        }
        long jMax2 = j3 + Math.max(jMin, 0L);
        long jMax3 = (Math.max(0L, jMax2 - j3) * 8000000) / i;
        SeekPoint seekPoint2 = new SeekPoint(jMax3, jMax2);
        // When the snapped time is before the target and another block starts inside the data, the
        // pair brackets the target. In the example, the second point is 16,263 at 1,016,437 µs.
        if (jMax3 < j) {
            long j5 = this.dataSizeBytes;
            if (j5 == -1 || jMax2 + j4 < j3 + j5) {
                long j6 = jMax2 + j4;
                return new SeekPoints(seekPoint2, new SeekPoint((Math.max(0L, j6 - j3) * 8000000) / i, j6));
            }
        }
        return new SeekPoints(seekPoint2, seekPoint2);
    }
}
