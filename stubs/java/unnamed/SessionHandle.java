// Stand-in type that the merged classes unnamed/TimedSource and SessionCallbackWrapper name (not in the first
// commit): the session that createSession makes; neither uses a member of it.
package unnamed;

public interface SessionHandle {
}
