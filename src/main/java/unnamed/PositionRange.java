/*
 * Pairs a start and end offset with a table of line starts. Equality and hashing use only the
 * offsets, so two ranges over different tables can be equal. toString turns each offset into an
 * offset-line-column value. NONE uses -1 for both ends, a value that only the no-argument
 * constructor can produce.
 */
package unnamed;

import java.util.Arrays;

public final class PositionRange {

    /**
     * Shared table for NONE, so that range never reads offsets from a real text.
     */
    public static final TableHolder EMPTY_TABLE = new TableHolder((byte) 0);

    public static final int[] EMPTY_INTS = new int[0];

    public static final PositionValue INVALID_POSITION = new PositionValue(-1, -1, -1);

    public static final PositionRange NONE = new PositionRange();

    public final TableHolder table;
    public final int start;
    public final int end;

    public PositionRange(TableHolder table, int start, int end) {
        this.table = table;
        // Only the no-argument constructor can produce -1 offsets; any negative value passed here
        // is rejected.
        if (start < 0 || end < 0) {
            Log2.illegalArgument("Range positions must be non-negative");
            throw null;
        }
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && PositionRange.class == o.getClass()) {
            PositionRange other = (PositionRange) o;
            if (this.start == other.start && this.end == other.end) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, start 3 and end 7 hash to 3 * 31 + 7 = 100.
        return this.start * 31 + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringUtils.obtainBuilder();
        TableHolder table = this.table;
        int start = this.start;
        // A -1 end is printed as the (-1, -1, -1) position instead of being looked up.
        PositionValue firstPosition = start == -1 ? INVALID_POSITION : expand(table, start);
        builder.append(firstPosition);
        builder.append('-');
        int end = this.end;
        PositionValue lastPosition = end == -1 ? INVALID_POSITION : expand(table, end);
        builder.append(lastPosition);
        return StringUtils.toStringAndRelease(builder);
    }

    // Looks up the last line start at or before the index to derive line and column.
    private static PositionValue expand(TableHolder table, int index) {
        int lineNumber;
        if (index < 0) {
            lineNumber = -1;
        } else {
            lineNumber = Arrays.binarySearch(table.lineStarts, 0, table.lineCount, index);
            if (lineNumber < 0) {
                lineNumber = -lineNumber - 2;
            }
            lineNumber += 2;
        }
        int column;
        if (index < 0) {
            column = -1;
        } else {
            int lineIndex = Arrays.binarySearch(table.lineStarts, 0, table.lineCount, index);
            if (lineIndex < 0) {
                lineIndex = -lineIndex - 2;
            }
            column = lineIndex == -1 ? index + 1 : index - table.lineStarts[lineIndex] + 1;
        }
        return new PositionValue(index, lineNumber, column);
    }

    public PositionRange() {
        this.table = EMPTY_TABLE;
        this.start = -1;
        this.end = -1;
    }
}
