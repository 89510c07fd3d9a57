/*
 * Plain mutable holder for two ints and a flag, with no behavior.
 */
package unnamed;

public final class IntPairState {
    public int first;
    public int second;
    public boolean flag;
}
