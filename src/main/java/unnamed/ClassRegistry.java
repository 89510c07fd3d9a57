/*
 * Looks up message info for a class and tells whether a class is registered.
 */
package unnamed;

public interface ClassRegistry {
    ProtoMessageInfo findFactory(Class cls);

    boolean isRegistered(Class cls);
}
