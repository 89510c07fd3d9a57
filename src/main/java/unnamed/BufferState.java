/*
 * Mutable public record of three indices, two sizes, flags, a track, optional offsets, a counter
 * and an entry list.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferState {
    public int indexI;
    public int indexJ;
    public int indexK;
    public int sizeA;
    public int sizeB;
    public boolean flagH;
    public TrackInfo track;
    public int[] offsets = null;
    public boolean flagB = false;
    public int count = 0;
    public final ArrayList entries = new ArrayList();
}
