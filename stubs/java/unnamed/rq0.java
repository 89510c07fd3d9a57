// Stand-in type for the shrinker's merged coroutine context rq0 (not in the first commit) that
// unnamed/RestrictedCoroutine names; it uses no member of it.
package unnamed;

public interface rq0 {
}
