/*
 * Schema provider whose behaviour depends on a mode byte set at construction. Mode 0, which the
 * shared INSTANCE uses, supports every GeneratedMessageLite type and builds its message info from
 * the class's default instance. Any other mode supports no class.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class h02 implements SchemaProvider
{
	public static final h02 INSTANCE = new h02((byte) 0);
    public final byte mode;

    public h02(final byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isSupported(final Class classTarget) {
        switch (mode) {
            case 0:
                // isAssignableFrom also accepts GeneratedMessageLite itself, not only its
                // subclasses.
                return GeneratedMessageLite.class.isAssignableFrom(classTarget);
            default:
                return false;
        }
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(final Class classTarget) {
        switch (mode) {
            case 0:
                MessageSchemaInfo info = null;
                if (GeneratedMessageLite.class.isAssignableFrom(classTarget)) {
                    try {
                        // Failures while fetching the default instance or building the info go to
                        // Errors.fail with the class name, and info stays null if that call
                        // returns.
                        info = (MessageSchemaInfo) GeneratedMessageLite.getDefaultInstance(classTarget.asSubclass(GeneratedMessageLite.class)).buildMessageInfo();
                    }
                    catch (Exception ex) {
                        Errors.fail("Unable to get message info for ".concat(classTarget.getName()), ex);
                    }
                    return info;
                }
                // Classes outside GeneratedMessageLite are reported through Log2.argumentError and
                // get null.
                Log2.argumentError("Unsupported message type: ".concat(classTarget.getName()));
                return null;
            default:
                // Non-zero modes never report support, so this throw is reached only if
                // messageInfoFor is called without a successful isSupported check.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
