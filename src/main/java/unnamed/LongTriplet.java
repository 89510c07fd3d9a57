/*
 * Immutable holder of three long values, start, end and step, each set once in the constructor.
 */
package unnamed;

public final class LongTriplet
{
    public final long start;
    public final long end;
    public final long step;
    
    public LongTriplet(long start, long end, long step)
    {
        this.start = start;
        this.end = end;
        this.step = step;
    }
}
