// Stand-in type for the shrinker's merged clock TimeSource (not in the first commit) that unnamed/ExecutorBundle
// keeps as its wall clock; it uses no member of it.
package unnamed;

public interface TimeSource {
}
