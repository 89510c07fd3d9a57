// Stand-in type that the merged class unnamed/TimedSource names (not in the first commit): the session
// that createSession makes; TimedSource uses no member of it.
package unnamed;

public interface SessionHandle {
}
