/*
 * Adapts the BufferedReader held in source.b to an Iterator of lines and reads one line ahead.
 * hasNext fills nextLine and records the end of input in eof; next hands out that cached line and
 * clears it.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineReaderIterator implements Iterator<String>, si2 {
  public String nextLine;
  public boolean eof;
  public final bf0 source;

  public LineReaderIterator(bf0 source) {
    this.source = source;
  }

  public boolean hasNext() {
    try {
      String line = this.nextLine;
      // Reads only when no line is cached and input is not exhausted, so repeated hasNext calls
      // consume at most one line.
      if (line == null && !this.eof) {
        line = ((BufferedReader) this.source.b).readLine();
        this.nextLine = line;
        if (line == null) {
          this.eof = true;
        }
      }

      return line != null;
    } catch (Throwable thrown) {
      // Any failure, including an IOException from readLine, escapes unchecked.
      throw rethrowUnchecked(thrown);
    }
  }

  public String next() {
    if (this.hasNext()) {
      String line = this.nextLine;
      nextLine = null;
      return line;
    } else {
      ep2.j();
      return null;
    }
  }

  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
