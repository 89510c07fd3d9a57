// Stand-in type that the merged class unnamed/OffsetSampleStream implements and wraps (not in the first commit):
// a stream of media samples, with the members OffsetSampleStream passes on.
package unnamed;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(EventState eventState, SampleBuffer buffer, int flags);

    int skipData(long positionUs);
}
