/*
 * Fixed ten-slot int array with a bitmask in flags that records which slots were set.
 */
package unnamed;

public final class SlotArray {
    public int flags;
    public final int[] values = new int[10];

    public final void setValue(int index, int value) {
        // Indices below 0 or above 9 are ignored and leave flags unchanged.
        if (index >= 0) {
            int[] values = this.values;
            if (index < values.length) {
                this.flags = (1 << index) | this.flags;
                values[index] = value;
            }
        }
    }

    public final int getValueOrDefault() {
        // Bit 7 (value 128) means slot 7 was set; for example, after setValue(7, 42) this returns
        // 42, and otherwise it returns 65535.
        if ((128 & this.flags) != 0) {
            return this.values[7];
        }
        return 65535;
    }
}
