// Stand-in type that the merged class unnamed/TaggedClickListener names (kind 15; not in the first
// commit): a binding whose holder keeps the ClickTarget.
package unnamed;

public final class ClickBinding {
    public Holder holder;

    public static final class Holder {
        public Object target;
    }
}
