/*
 * Walks a ByteSource one byte at a time, starting at index 0. The size is read once at
 * construction, so a later change in the source's size is not seen. Reading past the end calls
 * Checks.fail instead of moving the index.
 */
package unnamed;

public final class ByteSequenceIterator extends BaseIterator
{
    public final int size;
    public int index;
    public final ByteSource source;
    
    public ByteSequenceIterator(ByteSource source)
    {
        super((byte)4);
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }
    
    @Override
    public final boolean hasNext()
    {
        return index < size;
    }
    
    @Override
    public final byte nextByte()
    {
        int index = this.index;
        if (index < size)
        {
            this.index = index + 1;
            return this.source.byteAt(index);
        }
        Checks.fail();
        return 0;
    }
}
