// Stand-in type for the shrinker's merged continuation zp0 (not in the first commit) that
// unnamed/RestrictedCoroutine is made with: a continuation has the context it runs in.
package unnamed;

public interface zp0 {
    rq0 getContext();
}
