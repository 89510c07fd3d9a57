// Stand-in for the float rectangle that the merged class unnamed/Matrix4Math transforms in place (not in the first
// commit): its edges left, top, right and bottom.
package unnamed;

public final class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
