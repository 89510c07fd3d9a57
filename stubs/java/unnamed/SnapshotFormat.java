// Stand-in type that the merged class unnamed/SettingsSnapshot names (not in the first commit): the format
// its builder holds; SettingsSnapshot uses no member of it.
package unnamed;

public interface SnapshotFormat {
}
