// Stand-in type that the merged class unnamed/ReceiverFunction implements (not in the first commit): a property
// whose get reads its value.
package unnamed;

public interface PropertyGetter {
    Object get();
}
