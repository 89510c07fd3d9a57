// Stand-in for the service object that the merged class unnamed/ServiceFactory creates (not in the first commit):
// it keeps the settings it is built from.
package unnamed;

public final class ServiceInstance {
    public final ServiceDefaults defaults;

    public ServiceInstance(ServiceDefaults defaults) {
        this.defaults = defaults;
    }
}
