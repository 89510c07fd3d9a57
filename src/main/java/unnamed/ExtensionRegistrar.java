/*
 * Holds one shared registrar whose static initializer registers twelve FieldTag entries, numbered
 * 1 through 12 and each using the default number encoding. These registrations run once, when the
 * class is first initialized, for example on first access to INSTANCE. Its failure handler throws
 * an unsupported-value exception built from the rejected value and ignores the target.
 */
package unnamed;

public final class ExtensionRegistrar implements Registry {
    public static final ExtensionRegistrar INSTANCE = new ExtensionRegistrar();

    static {
        // Entries are registered in tag-number order, and each pairs the FieldTag type with one
        // numbered value.
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(7, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(8, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(9, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(10, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(11, NumberEncoding.DEFAULT)));
        Registrar.register(Registrar.entry(FieldTag.class, new FieldTagValue(12, NumberEncoding.DEFAULT)));
    }

    /**
     * This never returns normally, so every failure passed here ends in an exception.
     */
    @Override
    public final void handleFailure(Object value, Object target) {
        throw ExceptionFactory.unsupported(value);
    }
}
