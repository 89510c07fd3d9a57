// Stand-in type for a futures library that the merged class unnamed/BooleanResult names (not in the first commit):
// only the members it uses.
package unnamed;

public abstract class BaseFuture {
    public static boolean generateCancellationCauses;
}
