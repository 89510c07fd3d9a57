package unnamed;

/** A {@link SampleStream} that offsets returned timestamps by a constant amount. */
public final class OffsetSampleStream implements SampleStream {

  public final SampleStream delegate;
  /**
   * Added to read timestamps and taken away from skip targets, so callers see one shifted
   * timeline.
   */
  public final long offset;

  /**
   * Creates a new offset sample stream.
   *
   * @param sampleStream The sample stream to offset.
   * @param offset The offset to add to buffer timestamps read from the stream.
   */
  public OffsetSampleStream(SampleStream sampleStream, long offset) {
    delegate = sampleStream;
    this.offset = offset;
  }

  @Override
  public boolean isReady() {
    return delegate.isReady();
  }

  @Override
  public void maybeThrowError() {
    delegate.maybeThrowError();
  }

  @Override
  public int readData(EventState eventState, SampleBuffer buffer, int flags) {
    int result = delegate.readData(eventState, buffer, flags);
    // Only a result of -4 carries a buffer timestamp to offset
    if (result == -4) {
      buffer.timeUs += offset;
    }
    return result;
  }

  @Override
  public int skipData(long positionUs) {
    // The target is mapped back into the delegate's timeline: with offset 1000, a skip to 5000
    // skips the delegate to 4000.
    return delegate.skipData(positionUs - offset);
  }
}
