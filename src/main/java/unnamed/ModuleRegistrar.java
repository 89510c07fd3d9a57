/*
 * When the class loads, registers three Codec2 instances for Message2, numbered 1 to 3, each with
 * the default encoding mode. handleFailure ignores its target and always throws an exception built
 * from the value.
 */
package unnamed;

public final class ModuleRegistrar implements Registry {

    public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

    static {
        Registrar.build(Registrar.propertyOf(Message2.class, new Codec2(1, EncodingMode.DEFAULT)));

        Registrar.build(Registrar.propertyOf(Message2.class, new Codec2(2, EncodingMode.DEFAULT)));

        Registrar.build(Registrar.propertyOf(Message2.class, new Codec2(3, EncodingMode.DEFAULT)));
    }

    @Override
    public final void handleFailure(Object value, Object target) {
        throw ExceptionFactory.create(value);
    }
}
