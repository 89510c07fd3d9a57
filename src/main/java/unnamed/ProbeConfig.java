/*
 * Holds an id, a count and a byte priority, plus three status strings set once in the static
 * block.
 */
package unnamed;

public final class ProbeConfig {

    public static final String STATUS_DISABLED;

    public static final String STATUS_ENABLED;

    public static final String STATUS_UNKNOWN;

    public final int id;

    public final int count;

    public final byte priority;

    static {
        String base = SharedStrings.base;
        STATUS_DISABLED = "0";
        STATUS_ENABLED = "1";
        STATUS_UNKNOWN = "2";
    }

    public ProbeConfig(int id, int priority, int count) {
        this.id = id;
        // The cast keeps the low eight bits, so 300 becomes 44.
        this.priority = (byte) priority;
        this.count = count;
    }
}
