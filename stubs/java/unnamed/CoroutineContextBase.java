// Stand-in type that the merged class unnamed/SlotHolder names (not in the first commit): the owner of the slots;
// SlotHolder uses no member of it.
package unnamed;

public interface CoroutineContextBase {
}
