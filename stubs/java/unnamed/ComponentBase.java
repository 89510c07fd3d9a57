// Stand-in for the shrinker's merged component base (not in the first commit) that
// unnamed/InitializableComponent extends: it keeps the app the component belongs to.
package unnamed;

public abstract class ComponentBase {
    public final Object app;

    protected ComponentBase(MeasurementApp app) {
        this.app = app;
    }
}
