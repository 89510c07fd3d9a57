// Stand-in for the shrinker's merged Kotlin helper ep2 (not in the first commit): j() is what
// unnamed/LineReaderIterator.next calls when no line is left, so it throws NoSuchElementException as an
// Iterator's next does.
package unnamed;

import java.util.NoSuchElementException;

public final class ep2 {
    public static void j() {
        throw new NoSuchElementException();
    }
}
