// Stand-in for the component entries that the merged class unnamed/ComponentRegistry reads (not in the first
// commit): each holds the component that the registry files.
package unnamed;

public class ComponentEntry {
    public Object component;
}
