/*
 * Keeps a WorkDatabase_Impl and builds a StatementHelper of kind 6 when constructed.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DatabaseHolder implements DatabaseDao {

    public final StatementHelper helper;
    public final WorkDatabase_Impl database;

    public DatabaseHolder(WorkDatabase_Impl database) {
        // getClass acts as a null check, so a null database throws NullPointerException before any
        // field is set.
        database.getClass();
        this.database = database;
        this.helper = new StatementHelper((byte) 6);
    }

}
