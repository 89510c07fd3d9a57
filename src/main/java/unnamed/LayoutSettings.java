/*
 * Protocol-buffer lite message holding flags, category, kind and orientation as stored ints.
 * dynamicMethod answers the runtime's requests by code. The static block registers the shared
 * default instance when the class loads.
 */
package unnamed;

public final class LayoutSettings extends GeneratedMessageLite3 {
    private static final LayoutSettings DEFAULT_INSTANCE;
    private int flags;
    private int category;
    private int kind;
    private int orientation;

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: i = 3 returns message info with enum verifiers, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser; any other code returns
        // null.
        switch (i - 1) {
            case 2:
                Object[] objArr = {"", "", EnumVerifiers.CATEGORY_VERIFIER, "", EnumVerifiers.KIND_VERIFIER, "", EnumVerifiers.ORIENTATION_VERIFIER};
                LayoutSettings defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objArr);

            case 3:
                return new LayoutSettings();
            case 4:
                return new LayoutSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return GeneratedMessageLite3.parserFor(LayoutSettings.class);
            default:
                return null;
        }
    }

    static {
        LayoutSettings defaultInstance = new LayoutSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite3.registerDefaultInstance(LayoutSettings.class, defaultInstance);
    }

    // Maps the stored kind number to its enum value; unknown values fall back to 1.
    public final int getKind() {
        int c2;
        // Example: stored 1 gives 2, stored 2 gives 3, and stored 7 gives 0, which then becomes 1.
        switch (kind) {
            case 1:
                c2 = 2;
                break;

            case 2:
                c2 = 3;
                break;

            default:
                c2 = 0;
                break;
        }
        if (c2 == 0) {
            return 1;
        } else {
            return c2;
        }
    }

    public final int getCategory() {
        // A result of 0 from forNumber is reported as 1.
        int b = CategoryValues.forNumber(category);
        if (b == 0) {
            return 1;
        } else {
            return b;
        }
    }
}
