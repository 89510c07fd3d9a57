/*
 * Four fixed segment kinds with no extra state or behaviour.
 */
package unnamed;

public enum SegmentKind {
    BEGIN,
    INSIDE,
    END,
    SINGLE
}
