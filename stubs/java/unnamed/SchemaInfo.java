// Stand-in type for protobuf-lite that the merged class unnamed/MessageInfo names (not in the first commit):
// only the members it uses.
package unnamed;

public interface SchemaInfo {
}
