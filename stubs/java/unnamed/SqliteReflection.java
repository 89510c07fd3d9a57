// Stand-in type that the merged class unnamed/DefaultValueSupplier names (kind 25; not in the first
// commit): SQLiteDatabase's thread session method, found once (DefaultValueSupplier kind 24).
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SqliteReflection {
    public static final Lazy threadSessionMethod = LazyKt.lazy(new DefaultValueSupplier((byte) 24));
}
