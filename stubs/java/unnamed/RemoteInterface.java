// Stand-in type for a services library's remote interface that the merged class unnamed/RemoteBinder implements
// (not in the first commit): it names no member.
package unnamed;

public interface RemoteInterface {
}
