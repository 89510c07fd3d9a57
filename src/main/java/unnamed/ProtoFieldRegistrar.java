/*
 * Singleton Registry whose encode always throws the exception ExceptionFactory builds from the
 * builder. Loading the class registers Message descriptions with field configs 1, 2 and 3.
 */
package unnamed;

public final class ProtoFieldRegistrar implements Registry {
    public static final ProtoFieldRegistrar INSTANCE = new ProtoFieldRegistrar();

    @Override // unnamed.Registry
    public final void encode(Object builder, Object value) {
        throw ExceptionFactory.create(builder);
    }

    static {
        Registrar.register(Registrar.describe(Message.class, new FieldConfig(1, Mode.DEFAULT)));
        Registrar.register(Registrar.describe(Message.class, new FieldConfig(2, Mode.DEFAULT)));
        Registrar.register(Registrar.describe(Message.class, new FieldConfig(3, Mode.DEFAULT)));
    }
}
