// Stand-in type that the merged class unnamed/BatchConsumer names (not in the first commit): what takes the list that
// BatchConsumer hands over.
package unnamed;

public interface ItemListReceiver {
    void setItems(java.util.List items);
}
