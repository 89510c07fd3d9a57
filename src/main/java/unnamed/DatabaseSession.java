/*
 * Opens DAO sessions over the SQLite helper held by a ServiceHolder, and closes that helper when
 * the session is closed.
 */
package unnamed;

import java.io.IOException;

public final class DatabaseSession implements AutoCloseable {
   public final ServiceHolder database;

   public DatabaseSession(ServiceHolder database) {
      this.database = database;
   }

   /**
    * Each call wraps a new SessionDao around the helper's writable database and returns the
    * block's result unchanged.
    */
   public final Object runInTransaction(boolean transaction, Block block, Continuation frame) {
      SqliteHelper sqliteHelper = (SqliteHelper) this.database.service;
      return block.invoke(new SessionDao(new SqliteDatabaseAdapter(sqliteHelper.getWritableDatabase())), frame);
   }

   @Override
   public final void close() throws IOException {
      SqliteHelper sqliteHelper = (SqliteHelper) this.database.service;
      sqliteHelper.close();
   }
}
