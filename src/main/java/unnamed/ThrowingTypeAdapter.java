/*
 * Registry whose write never returns normally: it throws whatever Errors.unsupported builds for
 * the value. Loading the class creates a shared instance and registers two FieldTag values,
 * numbered 1 and 2, with default encoding.
 */
package unnamed;

public final class ThrowingTypeAdapter implements Registry {
    public static final ThrowingTypeAdapter INSTANCE = new ThrowingTypeAdapter();

    @Override
    public final void write(Object value, Object context) {
        throw Errors.unsupported(value);
    }

    static {
        Class<FieldTag> tagType = FieldTag.class;
        Encoding encoding = Encoding.DEFAULT;
        FieldTagValue tag = new FieldTagValue(1, encoding);
        Registrar.register(Registrar.pair(tagType, tag));
        tagType = FieldTag.class;
        encoding = Encoding.DEFAULT;
        tag = new FieldTagValue(2, encoding);
        Registrar.register(Registrar.pair(tagType, tag));
    }
}
