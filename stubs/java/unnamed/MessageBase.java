// Stand-in type for protobuf-lite that the merged class unnamed/MessageException names (not in the first commit):
// only the members it uses.
package unnamed;

public class MessageBase extends Exception {
    public MessageBase(String message) {
        super(message);
    }
}
