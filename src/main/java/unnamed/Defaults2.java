/*
 * Sets a static default of 0 and constructs a DefaultEntry with 0 when the class initializes.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new DefaultEntry(0);
    }
}
