/*
 * Shared Registry whose encode rejects every value by throwing. Loading the class registers three
 * Message2 descriptors, with codec numbers 1, 2 and 3 under the default tag.
 */
package unnamed;

public final class ErrorConverterRegistry implements Registry {

    public static final ErrorConverterRegistry INSTANCE = new ErrorConverterRegistry();

    @Override
    public final void encode(Object object, Object context) {
        // No value is ever encoded; the exception comes from ExceptionFactory for the given
        // object.
        throw ExceptionFactory.forValue(object);
    }

    static {
        Class<Message2> prod = Message2.class;
        Tag ch = Tag.DEFAULT;
        Registrar.register(Registrar.describe(prod, new Codec2(1, ch)));

        Class<Message2> prod2 = Message2.class;
        Tag ch2 = Tag.DEFAULT;
        Registrar.register(Registrar.describe(prod2, new Codec2(2, ch2)));

        Class<Message2> prod3 = Message2.class;
        Tag ch3 = Tag.DEFAULT;
        Registrar.register(Registrar.describe(prod3, new Codec2(3, ch3)));
    }
}
