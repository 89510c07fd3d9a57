// Stand-in type for the message schema that the merged class unnamed/ProtoMessageInfo holds (not in the first
// commit): its user calls no member of it.
package unnamed;

public interface MessageSchema {
}
