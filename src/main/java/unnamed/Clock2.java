/*
 * Supplies the current wall-clock time as a Timestamp of System.currentTimeMillis.
 */
package unnamed;

public final class Clock2 {
    public static final Clock2 INSTANCE = new Clock2();

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
