// Stand-in type that the merged class unnamed/TaggedClickListener names (kind 16; not in the first
// commit): holds the coroutine task that a click starts.
package unnamed;

public final class TaskHolder {
    public ResumableTask task;
}
