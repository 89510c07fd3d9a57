// Stand-in type that the merged class unnamed/NativeSessionController names (not in the first commit):
// the rollouts state that a session opens with; NativeSessionController uses no member of it.
package unnamed;

public interface gy4 {
}
