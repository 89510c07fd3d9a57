/*
 * Registry whose static initializer passes Message2, with each of five Codec2 instances numbered 1
 * to 5 and Tag.DEFAULT, through Registrar.withProperty and Registrar.build. Its encode never
 * encodes: it always throws the exception ExceptionFactory.unexpected builds from the message.
 */
package unnamed;

public final class ErrorThrower2 implements Registry {
    public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

    static {
        Registrar.build(Registrar.withProperty(Message2.class, new Codec2(1, Tag.DEFAULT)));
        Registrar.build(Registrar.withProperty(Message2.class, new Codec2(2, Tag.DEFAULT)));
        Registrar.build(Registrar.withProperty(Message2.class, new Codec2(3, Tag.DEFAULT)));
        Registrar.build(Registrar.withProperty(Message2.class, new Codec2(4, Tag.DEFAULT)));
        Registrar.build(Registrar.withProperty(Message2.class, new Codec2(5, Tag.DEFAULT)));
    }

    @Override
    public final void encode(Object msgObj, Object codecObj) {
        throw ExceptionFactory.unexpected(msgObj);
    }
}
