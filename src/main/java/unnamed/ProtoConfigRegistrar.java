/*
 * Singleton Registry whose class initialization registers five FieldCodec entries for
 * ProtoMessage, all with the default encoding. Its encode does no encoding and throws whatever
 * ExceptionFactory.create builds from the first argument.
 */
package unnamed;

public final class ProtoConfigRegistrar implements Registry {
    public static final ProtoConfigRegistrar INSTANCE = new ProtoConfigRegistrar();

    static {
        // 注册编码器，类型为ProtoMessage，编码器为FieldCodec，参数依次为1到5
        Registrar.register(
                Registrar.forProto(ProtoMessage.class, new FieldCodec(1, Encoding.DEFAULT)));
        // The five registrations run once, in source order, when the class is first initialized.
        Registrar.register(
                Registrar.forProto(ProtoMessage.class, new FieldCodec(2, Encoding.DEFAULT)));
        Registrar.register(
                Registrar.forProto(ProtoMessage.class, new FieldCodec(3, Encoding.DEFAULT)));
        Registrar.register(
                Registrar.forProto(ProtoMessage.class, new FieldCodec(4, Encoding.DEFAULT)));
        Registrar.register(
                Registrar.forProto(ProtoMessage.class, new FieldCodec(5, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // 总是抛出由ExceptionFactory生成的异常
        throw ExceptionFactory.create(obj);
    }
}
