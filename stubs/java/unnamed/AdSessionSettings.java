// Stand-in type that the merged class unnamed/LockedValueHolder keeps as its source (not in the first commit); it
// uses no member of it.
package unnamed;

public final class AdSessionSettings {
}
