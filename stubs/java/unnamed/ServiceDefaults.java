// Stand-in for the default settings that the merged class unnamed/ServiceFactory builds its ServiceInstance from
// (not in the first commit): its user calls no member of it but the shared DEFAULT.
package unnamed;

public final class ServiceDefaults {
    public static final ServiceDefaults DEFAULT = new ServiceDefaults();
}
