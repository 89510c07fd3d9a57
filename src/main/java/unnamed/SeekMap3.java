/*
 * Seek map for audio stored in fixed-size blocks. The byte range from start to end is divided into
 * blocks, and a seek time is mapped to a block index, that block's timestamp and its byte offset.
 * Seeking is always reported as possible, and the duration is the timestamp of the block count.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekMap3 implements LegacySeekMap
{
    public final long durationUs;
    public final long startOffset;
    public final int timeUnit;
    public final AudioFormatHeader frameRate;
    public final long frameCount;
    
    public SeekMap3(final AudioFormatHeader frameRate, final int timeUnit, final long start, final long end) {
        this.frameRate = frameRate;
        this.timeUnit = timeUnit;
        this.startOffset = start;
        // Integer division drops any trailing partial block; e.g. a 10,000-byte range with
        // 4,096-byte blocks gives 2 blocks.
        this.frameCount = (end - start) / frameRate.blockSize;
        this.durationUs = this.timeToPosition(this.frameCount);
    }
    
    @Override
    public final boolean isSeekable() {
        return true;
    }
    
    @Override
    public final SeekPointPair getSeekPoints(final long timeUs) {
        final AudioFormatHeader frameRate = this.frameRate;
        // Converts microseconds to a block index by multiplying by sampleRate and dividing by
        // timeUnit times one million; e.g. sampleRate 44100, timeUnit 1 and 1,000,000 µs give
        // index 44100.
        final long target = frameRate.sampleRate * timeUs / (this.timeUnit * 1000000L);
        final String deviceInfo = Constants.DEVICE_INFO;
        final long lastIndex = this.frameCount - 1L;
        // Clamps the index to the range 0 to frameCount-1; when frameCount is 0, lastIndex is -1
        // and the index ends up as 0.
        final long index = Math.max(0L, Math.min(target, lastIndex));
        final long frameDuration = frameRate.blockSize;
        final long timeToPosition = this.timeToPosition(index);
        final long startOffset = this.startOffset;
        final SeekPosition first = new SeekPosition(timeToPosition, index * frameDuration + startOffset);
        // If the chosen block starts before the requested time and is not the last one, the next
        // block becomes the second point, so the pair brackets the time; otherwise both points are
        // the same.
        if (timeToPosition < timeUs && index != lastIndex) {
            final long nextIndex = index + 1L;
            return new SeekPointPair(first, new SeekPosition(this.timeToPosition(nextIndex), frameDuration * nextIndex + startOffset));
        }
        return new SeekPointPair(first, first);
    }
    
    public final long timeToPosition(final long index) {
        // Scales index times timeUnit by one million over sampleRate, rounding down; e.g. index
        // 44100, timeUnit 1 and sampleRate 44100 give 1,000,000 µs.
        return Constants.scaleValue(index * this.timeUnit, 1000000L, this.frameRate.sampleRate, RoundingMode.DOWN);
    }
    
    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
