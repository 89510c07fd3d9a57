/*
 * Holds a message's schema, info string and objects, and decodes the leading chars of info into
 * the int flags that getSyntax reads.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final String info;
    public final int flags;
    public final Object[] objects;
    public final MessageLiteBase schema;

    public RawMessageInfo2(MessageLiteBase schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // info must hold at least one char; a first char below 0xD800 is the whole flags value on
        // its own.
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Flags continue over further chars, 13 bits each, until one is below 0xD800.
        int value = first & 8191;
        int index = 1;
        int shift = 13;
        char current;
        while (true) {
            int next = index + 1;
            current = info.charAt(index);
            if (current < 55296) {
                break;
            }
            value |= (current & 8191) << shift;
            shift += 13;
            index = next;
        }
        // The final char fills the bits above the last shift; for example, chars 0xE001 then
        // 0x0002 give 1 | (2 << 13) = 16385.
        this.flags = value | (current << shift);
    }

    /**
     * Bit 1 is checked before bit 4, so flags 5 gives 1, bit 4 alone gives 3, and neither bit
     * gives 2.
     */
    public final int getSyntax() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return 1;
        }
        if ((flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
