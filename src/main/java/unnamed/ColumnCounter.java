/*
 * Answers one of two questions about a Columns layout, chosen by kind. Kind 0 counts how many of
 * the primary, secondary and tertiary panes equal Lookup.EXPANDED, giving 0 to 3. Any other kind
 * returns the two expanded panes as a TypePair when exactly two columns are shown.
 */
package unnamed;

import java.util.Objects;

public final class ColumnCounter implements Action {
    public final byte kind;
    public final Columns columns;

    @Override
    public final Object invoke() {
        var kind = this.kind;
        var columns = this.columns;
        switch (kind) {
            case 0: {
                PaneRole primary = PaneRole.Primary;
                PaneValue first = columns.primary;
                ExpandedValue expanded = Lookup.EXPANDED;
                // Number of panes currently expanded.
                int count = first.equals(expanded) ? 1 : 0;
                if (columns.secondary.equals(expanded)) {
                    count++;
                }
                return columns.tertiary.equals(expanded) ? count + 1 : count;
            }
            default: {
                Object result;
                // Without a two-column layout there is no pair to report, so PaneDefaults.NONE is
                // returned.
                if (((Number) columns.columnCount.getValue()).intValue() != 2) {
                    result = PaneDefaults.NONE;
                } else {
                    PaneRole[] roles = new PaneRole[2];
                    for (int index = 0; index < 2; index++) {
                        roles[index] = null;
                    }
                    PaneRole primary = PaneRole.Primary;
                    PaneValue first = columns.primary;
                    ExpandedValue expanded = Lookup.EXPANDED;
                    int next;
                    // Expanded panes fill the two slots in primary, secondary, tertiary order, and
                    // next is the first free slot. Example: with primary and tertiary expanded,
                    // roles becomes [Primary, Tertiary].
                    if (first.equals(expanded)) {
                        roles[0] = primary;
                        next = 1;
                    } else {
                        next = 0;
                    }
                    PaneRole secondary = PaneRole.Secondary;
                    if (columns.secondary.equals(expanded)) {
                        roles[next] = secondary;
                        next++;
                    }
                    PaneRole tertiary = PaneRole.Tertiary;
                    // With all three panes expanded, next is 2 here and this write throws
                    // ArrayIndexOutOfBoundsException.
                    if (columns.tertiary.equals(expanded)) {
                        roles[next] = tertiary;
                    }
                    // With fewer than two panes expanded, a slot is still null and requireNonNull
                    // throws NullPointerException.
                    result = new TypePair(Objects.requireNonNull(roles[0]), Objects.requireNonNull(roles[1]));
                }
                return result;
            }
        }
    }

    public ColumnCounter(Columns columns, byte type) {
        this.kind = type;
        this.columns = columns;
    }
}
