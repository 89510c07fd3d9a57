/*
 * Fills the table once at class load: Initial becomes 1, Final 2 and Main 3, while other constants
 * stay 0. Each assignment is guarded, so a constant missing at run time leaves its slot at 0.
 */
package unnamed;

public abstract class PhaseStateIndex {
    // maps Phase ordinals to switch case indexes
    public static final int[] $SwitchMap$unnamed$Phase;

    static {
        int[] ordinals = new int[Phase.values().length];
        try {
            ordinals[Phase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Phase.Final.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Phase.Main.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Phase = ordinals;
    }
}
