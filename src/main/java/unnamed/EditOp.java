package unnamed;

// An edit operation: its type, start position, count (or target position for a move) and payload.
public final class EditOp {
  public byte type;
  public int start;
  public int end;
  public Object payload;

  /**
   * Two ops are equal when type, start, end and payload all match, or in the one-step move case
   * below.
   */
  @Override
  public final boolean equals(Object other) {
    boolean areEqual = this == other;
    if (areEqual) {
      return true;
    } else if (other instanceof EditOp) {
      EditOp another = (EditOp) other;
      if (type == another.type) {
        // a move by one position equals the same move in the opposite direction
        if (type == 8 &&
            Math.abs(end - start) == 1 &&
            end == another.start &&
            start == another.end) {
          return true;
        } else {
          return end == another.end &&
                 start == another.start &&
                 (payload != null ? payload.equals(another.payload) : another.payload == null);
        }
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes type, start and end with factor 31; payload does not affect the hash.
    return (type * 31 + Math.min(start, end)) * 31 + Math.max(start, end);
  }

  @Override
  public final String toString() {
    // Type codes 1, 2, 4 and 8 print as add, rm, up and mv; any other code prints as ??.
    return Integer.toHexString(System.identityHashCode(this)) +
        "[" + (type == 1 ? "add" :
               type == 2 ? "rm" :
               type == 4 ? "up" :
               type == 8 ? "mv" : "??") + ",s:" + start +
               "c:" + end + ",p:" + payload + "]";
  }
}
