// Stand-in for the shrinker's merged audio format type as (not in the first commit): unnamed/ByteBufferChain names
// only e, the format that is not set.
package unnamed;

public final class as {
    public static final as e = new as();
}
