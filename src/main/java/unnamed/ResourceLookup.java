/*
 * Looks up a LookupResult by string key; being AutoCloseable, instances fit try-with-resources.
 */
package unnamed;

public interface ResourceLookup extends AutoCloseable {
    LookupResult lookup(String key);
}
