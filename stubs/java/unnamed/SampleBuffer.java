// Stand-in type that the merged class unnamed/OffsetSampleStream names (not in the first commit): the buffer a
// sample is read into, with the timestamp OffsetSampleStream shifts.
package unnamed;

public class SampleBuffer {
    public long timeUs;
}
