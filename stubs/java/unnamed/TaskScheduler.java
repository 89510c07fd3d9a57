// Stand-in type for the shrinker's merged scheduler TaskScheduler (not in the first commit) that
// unnamed/ExecutorBundle keeps for its foreground and background work; it uses no member of it.
package unnamed;

public interface TaskScheduler {
}
