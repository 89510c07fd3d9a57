// Stand-in type that the merged class unnamed/InstallationResponse names (not in the first commit); InstallationResponse
// uses no member of it.
package unnamed;

public interface ResponseCode {
}
