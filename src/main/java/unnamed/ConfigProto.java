/*
 * Holds a message with four optional fields, each set through a setter that also marks a presence
 * bit, and answers the am6 base class's numbered requests through s. A single default instance is
 * created and registered with am6 in the static block, and newBuilder and s hand out builders tied
 * to it.
 */
package unnamed;

import java.util.Objects;

public final class ConfigProto extends am6 {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    /**
     * Presence bits: 1 for count, 2 for first, 4 for second and 8 for flag; the setters only ever
     * add bits, and nothing in this class clears them.
     */
    private int bitField;
    private ega first;
    private ega second;
    private int count = 0;
    private boolean flag = false;

    static {
        am6.o(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static hba newBuilder() {
        return (hba) DEFAULT_INSTANCE.j();
    }

    public final void setCount(int value) {
        this.bitField |= 1;
        this.count = value;
    }

    public final void setFirst(ega value) {
        this.first = value;
        this.bitField |= 2;
    }

    public final void setSecond(ega value) {
        // A null value throws NullPointerException here, before the field or the bit changes.
        Objects.requireNonNull(value);
        this.second = value;
        this.bitField |= 4;
    }

    public final void setFlag(boolean value) {
        this.bitField |= 8;
        this.flag = value;
    }

    @Override
    public final Object s(int i) {
        // Requests are shifted down by one, so s(3) yields the go6 descriptor, s(4) a fresh
        // instance, s(5) a new builder, s(6) the default instance and s(7) the am6.m result; any
        // other number returns null.
        int method = i - 1;
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    if (method != 5) {
                        if (method != 6) {
                            return null;
                        }
                        return am6.m(ConfigProto.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new hba(DEFAULT_INSTANCE);
            }
            return new ConfigProto();
        }
        Object[] os = {"", "", "", "", ""};
        ConfigProto configProto = DEFAULT_INSTANCE;
        return new go6(configProto, "", os);
    }

    public final boolean hasCount() {
        return (this.bitField & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final ega getFirst() {
        ega value = this.first;
        return value == null ? ega.C() : value;
    }

    public final boolean hasSecond() {
        return (this.bitField & 4) != 0;
    }

    public final ega getSecond() {
        ega value = this.second;
        return value == null ? ega.C() : value;
    }

    public final boolean hasFlag() {
        return (this.bitField & 8) != 0;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
