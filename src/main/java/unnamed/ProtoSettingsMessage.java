/*
 * Defines a message type on am6 with a presence bit field, a numeric kind, an enabled flag and
 * three strings that default to empty. A single default instance is created and registered with
 * am6.o when the class loads. s answers numbered requests for the schema, a new instance, a bq9
 * wrapper, the default instance or the am6.m result.
 */
package unnamed;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ProtoSettingsMessage extends am6 {
    private int bitField;
    private int kind;
    private boolean enabled;
    private String name = "";
    private String label = "";
    private String summary = "";

    public ProtoSettingsMessage() {}

    @Override
    public final Object s(int op) {
        // Requests 3 to 7 map to cases 2 to 6; any other value returns null.
        switch (op - 1) {
            case 2: {
                oj6 elemType = oj6.c;
                Object[] objects = {"", "", elemType, "", "", "", ""};
                String info = "";
                return new go6(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new bq9(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return am6.m(ProtoSettingsMessage.class);
            default:
                return null;
        }
    }

    // Presence bits are 0x1 for kind, 0x2 for name, 0x4 for label, 0x10 for summary, and 0x8 as
    // read by hasDetail.
    public final boolean hasKind() {
        return (bitField & 0x1) != 0;
    }

    // Maps stored values 0 to 4 onto 1 to 5. Any other value, such as 7, maps to 0 and is then
    // reported as 1, so the result always falls in 1..5.
    public final int getKind() {
        int n = kind;
        if (n == 0) {
            n = 1;
        } else if (n == 1) {
            n = 2;
        } else if (n == 2) {
            n = 3;
        } else if (n == 3) {
            n = 4;
        } else if (n == 4) {
            n = 5;
        } else {
            n = 0;
        }
        return (n == 0) ? 1 : n;
    }

    public final boolean hasName() {
        return (bitField & 0x2) != 0;
    }

    public final String getName() {
        return name;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasLabel() {
        return (bitField & 0x4) != 0;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean hasDetail() {
        return (bitField & 0x8) != 0;
    }

    public final boolean hasSummary() {
        return (bitField & 0x10) != 0;
    }

    public final String getSummary() {
        return summary;
    }

    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoSettingsMessage();
        am6.o(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
