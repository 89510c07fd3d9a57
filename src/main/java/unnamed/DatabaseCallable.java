/*
 * Wraps a WorkDatabase_Impl and a selector byte so one Action can call any of eight static
 * WorkDatabase_Impl accessors. Kind is read on each invoke and the accessor's result is returned
 * as is.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DatabaseCallable implements Action {

    public DatabaseCallable(WorkDatabase_Impl database, byte kind) {
        this.kind = kind;
        this.database = database;
    }

    public final byte kind;
    public final WorkDatabase_Impl database;

    @Override
    public final Object invoke() {
        WorkDatabase_Impl database = this.database;
        switch (kind) {
            case 0: return WorkDatabase_Impl.b(database);
            case 1: return WorkDatabase_Impl.g(database);
            case 2: return WorkDatabase_Impl.c(database);
            case 3: return WorkDatabase_Impl.e(database);
            case 4: return WorkDatabase_Impl.a(database);
            case 5: return WorkDatabase_Impl.f(database);
            case 6: return WorkDatabase_Impl.d(database);
            // Any kind outside 0 to 6, including 7 and negative bytes, falls through to h.
            default: return WorkDatabase_Impl.h(database);
        }
    }
}
