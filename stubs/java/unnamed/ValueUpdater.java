// Stand-in type that the merged class unnamed/LockedValueHolder implements (not in the first commit): updateValue
// takes the event that carries the new settings.
package unnamed;

public interface ValueUpdater {
    void updateValue(UpdateEvent event);
}
