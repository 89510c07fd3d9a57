// Stand-in for the builder that the merged class unnamed/SettingsSnapshot is made from (not in the first
// commit): the values that the snapshot copies.
package unnamed;

public class SettingsSnapshotBuilder {
    public Object title;
    public Object subtitle;
    public Object imageUrl;
    public Object linkUrl;
    public Object format;
    public Object label;
    public Object enabled;
    public Object visible;
    public Object clickable;
    public Object width;
    public Object height;
}
