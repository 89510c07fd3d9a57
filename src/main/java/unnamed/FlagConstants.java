package unnamed;

/**
 * Reading the class constant runs this initializer, and with it FlagSource's.
 */
public abstract class FlagConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Touches FlagSource so that it gets initialized.
        int ignored = FlagSource.value;
    }
}
