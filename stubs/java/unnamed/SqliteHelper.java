// Stand-in type that the merged class unnamed/Factory names (not in the first commit): the database
// helper that create makes; Factory uses no member of it.
package unnamed;

public interface SqliteHelper {
}
