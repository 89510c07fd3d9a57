/*
 * Decodes a flags integer from the start of encodedInfo and classifies it in getFieldKind. A char
 * below 55296 ends the value. Each char at or above 55296 adds its low 13 bits, shifted 13 further
 * per position. For example, chars 0xE001 then 5 give 1 | (5 << 13) = 40961.
 */
package unnamed;

public final class ProtoMessageInfo
{
    public final Object[] objects;
    public final int flags;
    public final String encodedInfo;
    public final MessageSchema messageInfo;
    
    public ProtoMessageInfo(MessageSchema messageInfo, String encodedInfo, Object[] objects)
    {
        this.messageInfo = messageInfo;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        char first = encodedInfo.charAt(0);
        if (first < 55296)
        {
            this.flags = first;
            return;
        }
        int accumulator = first & 8191;
        int shift = 13;
        int index = 1;
        while (true)
        {
            int next = index + 1;
            char c = encodedInfo.charAt(index);
            if (c < 55296)
            {
                this.flags = accumulator | (c << shift);
                return;
            }
            accumulator |= (c & 8191) << shift;
            shift += 13;
            index = next;
        }
    }
    
    /**
     * Bit 0 wins over bit 2, so flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
     */
    public final int getFieldKind()
    {
        int i = this.flags;
        if ((i & 1) != 0)
        {
            return 1;
        }
        if ((i & 4) == 4)
        {
            return 3;
        }
        return 2;
    }
}
