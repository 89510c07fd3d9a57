/*
 * A generated message type with five private fields; its shared default instance is registered
 * when the class loads.
 */
package unnamed;

public final class ProtoMessage8 extends GeneratedMessageBase {

    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;

    private static final ProtoMessage8 DEFAULT_INSTANCE = new ProtoMessage8();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage8.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // The code is shifted down by one. Code 1 gives byte 1, 3 the schema info over the default
        // instance, 4 a new message, 5 a builder and 6 the default instance; any other code throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] rawFields = {"", "", EnumVerifierHolder.VERIFIER, "", EnumVerifierSource.VERIFIER, "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", rawFields);
            case 3:
                return new ProtoMessage8();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
