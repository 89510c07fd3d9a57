// Stand-in type that the merged class unnamed/BatchConsumer names (not in the first commit); BatchConsumer uses no
// member of it.
package unnamed;

public interface CallbackOwner {
}
