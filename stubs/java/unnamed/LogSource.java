// Stand-in type for the shrinker's merged class LogSource (not in the first commit) whose name unnamed/ExecutorBundle
// gives its logger; it uses no member of it.
package unnamed;

public interface LogSource {
}
