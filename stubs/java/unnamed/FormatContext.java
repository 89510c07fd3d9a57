// Stand-in type that the merged class unnamed/StringBuilderHelper names (not in the first commit): the
// context that the other constructor takes and checks for null; StringBuilderHelper uses no member of
// it.
package unnamed;

public interface FormatContext {
}
