/*
 * Concrete builder that only passes the default message instance to GeneratedBuilder.
 */
package unnamed;

public final class GeneratedBuilderImpl extends GeneratedBuilder {

    public GeneratedBuilderImpl(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
