/*
 * Singleton Registry whose class initialization registers a Codec2 with argument 1 and the default
 * tag for Message2. Its encode does no encoding.
 */
package unnamed;

public final class NoOpEncoder implements Registry {
    public static final NoOpEncoder INSTANCE = new NoOpEncoder();

    static {
        // 注册编码器，类型为Message2，编码器为Codec2，参数为1
        Registrar.register(
                Registrar.forMessage(Message2.class, new Codec2(1, Tag.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // 总是抛出由ExceptionFactory生成的异常
        throw ExceptionFactory.create(obj);
    }
}
