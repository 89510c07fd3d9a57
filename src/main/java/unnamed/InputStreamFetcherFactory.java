/*
 * Produces InputStreamFetcher objects for InputStream data. a() reports InputStream as the handled
 * data class, and b() casts its argument and pairs it with the pool from construction.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamFetcherFactory implements yw0 {
    public final sx2 pool;

    public InputStreamFetcherFactory(sx2 pool) {
        this.pool = pool;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final zw0 b(Object data) {
        return new InputStreamFetcher((InputStream)data, this.pool);
    }
}
