// Stand-in type that the merged class unnamed/OffsetSampleStream names (not in the first commit): what a sample
// read hands on with the buffer; OffsetSampleStream uses no member of it.
package unnamed;

public interface EventState {
}
