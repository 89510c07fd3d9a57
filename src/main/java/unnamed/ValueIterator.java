/*
 * Iterator adapter over another iterator of Map.Entry objects that yields each entry's value.
 * hasNext and remove delegate to the source, so remove drops the current entry from the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class ValueIterator implements Iterator {

  public final byte kind;
  public final Iterator source;

  public ValueIterator(Iterator source, byte kind) {
    this.kind = kind;
    // source.getClass() throws NullPointerException for a null source before it is stored.
    switch (kind) {
      case 1:
        source.getClass();
        this.source = source;
        return;
      default:
        source.getClass();
        this.source = source;
        return;
    }
  }

  public Object extractValue(Object input) {
    return ((Map.Entry) input).getValue();
  }

  public Object extractValueDefault(Object input) {
    return ((Map.Entry) input).getValue();
  }

  @Override
  public final boolean hasNext() {
    switch (kind) {
      case 0:
        return source.hasNext();
      default:
        return source.hasNext();
    }
  }

  @Override
  public final Object next() {
    // Kind 0 routes through extractValue and any other kind through extractValueDefault; both
    // return getValue() unless a subclass overrides them.
    switch (kind) {
      case 0:
        return extractValue(source.next());
      default:
        return extractValueDefault(source.next());
    }
  }

  @Override
  public final void remove() {
    switch (kind) {
      case 0:
        source.remove();
        return;
      default:
        source.remove();
        return;
    }
  }
}
