/*
 * Holds two parallel arrays of maxSlots entries each for its owner, plus a position that starts at
 * zero.
 */
package unnamed;

public final class SlotHolder {
    public final Object[] values;
    public final SlotEntry[] entries;
    public final CoroutineContextBase owner;
    public int position;

    public SlotHolder(int maxSlots, CoroutineContextBase owner) {
        this.owner = owner;
        this.values = new Object[maxSlots];
        this.entries = new SlotEntry[maxSlots];
    }
}
