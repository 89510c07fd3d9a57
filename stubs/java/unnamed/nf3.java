// Stand-in type that the merged class unnamed/NativeSessionController names (not in the first commit):
// the session file provider that getSessionFileProvider returns; NativeSessionController uses no
// member of it.
package unnamed;

public interface nf3 {
}
