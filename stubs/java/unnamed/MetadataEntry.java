// Stand-in type that the merged class unnamed/Mp4Timestamp implements (not in the first commit): it names no member.
package unnamed;

public interface MetadataEntry {
}
