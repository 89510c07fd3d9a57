// Stand-in type that the merged class unnamed/SessionCallbackWrapper names (not in the first commit): the local form of
// its session; SessionCallbackWrapper uses no member of it.
package unnamed;

public interface LocalSession {
}
