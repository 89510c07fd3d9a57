/*
 * Receives layout updates with their component and software details, and window mode changes.
 */
package unnamed;

public interface LayoutChangeListener {
    void onLayoutChanged(LayoutManager layoutManager, ComponentRef componentName, SoftwareInfo software);

    void onWindowStateChanged(WindowMode windowMode);
}
