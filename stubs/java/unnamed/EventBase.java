// Stand-in type for the shrinker's merged report event base EventBase (not in the first commit) that
// unnamed/SessionEventEncoder takes and casts to SessionEventData; it names no member of it.
package unnamed;

public abstract class EventBase {
}
