// Stand-in type that the merged class unnamed/SessionCallbackWrapper names (not in the first commit); SessionCallbackWrapper
// uses no member of it.
package unnamed;

public interface SessionCallback {
}
