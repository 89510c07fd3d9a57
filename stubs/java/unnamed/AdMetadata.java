// Stand-in for the shrinker's merged holder AdMetadata (not in the first commit): three values and the kind that
// says what they are. unnamed/HttpConnection makes kind 14, an error: its type, a message and the cause.
package unnamed;

public final class AdMetadata {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public AdMetadata(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
