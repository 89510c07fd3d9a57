/*
 * Exposes a UiNode, with no-op hooks for density and layout-direction changes.
 */
package unnamed;

public interface LayoutNodeHolder {
    UiNode getNode();
    default void onDensityChange() {}
    default void onLayoutDirectionChange() {}
}
