/*
 * Holder that copies five service parts from a ServiceParts builder, casting each to its specific
 * type, so a part of the wrong type fails here with ClassCastException.
 */
package unnamed;

public final class ServiceBundle {

    public final PrimaryService primary;
    public final SecondaryService secondary;
    public final ServiceChannel tertiary;
    public final ServiceChannel quaternary;
    public final ServiceExtra extra;

    public ServiceBundle(ServiceParts builder) {
        this.primary = (PrimaryService) builder.primary;
        this.secondary = (SecondaryService) builder.secondary;
        this.tertiary = (ServiceChannel) builder.tertiary;
        this.quaternary = (ServiceChannel) builder.quaternary;
        this.extra = (ServiceExtra) builder.extra;
    }

}
