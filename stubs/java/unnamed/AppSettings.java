// Stand-in type for a services interface that the merged class unnamed/CallbackProxy implements (not in the
// first commit): the one call it makes, handing a callback to the remote side.
package unnamed;

public interface AppSettings {
    void writeCallback(Request callback);
}
