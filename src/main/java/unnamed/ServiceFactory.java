/*
 * Each create() call builds a new ServiceInstance from ServiceDefaults.DEFAULT.
 */
package unnamed;

public abstract class ServiceFactory {
    public static ServiceInstance create() {
        return new ServiceInstance(ServiceDefaults.DEFAULT);
    }
}
