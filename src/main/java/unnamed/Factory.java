/*
 * Declares a single-method contract that builds a SqliteHelper from a MediaRequest.
 */
package unnamed;

public interface Factory {
  SqliteHelper create(MediaRequest request);
}
