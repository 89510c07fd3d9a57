// Stand-in type that the merged class unnamed/AlignmentSwitchMap names (not in the first commit): the
// three alignments whose ordinals it maps.
package unnamed;

public enum Alignment {
    START,
    END,
    CENTER
}
