/*
 * When the tag is 0, reads one word from slot 15 of the active attribute table on each call and
 * returns a bit field chosen by n. Unknown selectors give -1, and other tags give 255.
 */
package unnamed;

public abstract class BitFieldLookup
extends AttributeReader {
    public final byte tag;

    public BitFieldLookup(AttributeGroup group, int index, byte tag) {
        super(group, index);
        this.tag = tag;
    }

    @Override
    public final int lookupBits(int n) {
        switch (this.tag) {
            case 0: {
                // The word is re-read every call, so a change to the active table shows up on the
                // next lookup.
                int word = AttributeTables.active.values[15];
                if (n == 4096) {
                    return word & 0x1F;
                }
                if (n == 4117) {
                    // Masks bits 8 and 9, then shifts them down; for example, word 0x0300 gives 3.
                    return (word & 0x300) >> 8;
                }
                if (n == 4102) {
                    return (word & 0xFF0000) >> 16;
                }
                if (n == 4103) {
                    return (word & 0xE0) >> 5;
                }
                return -1;
            }
        }
        return 255;
    }
}
