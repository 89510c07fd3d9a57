/*
 * Decodes a data source by trying a fixed, non-empty list of DecodePaths in order until one
 * returns a resource. GlideExceptions from failed paths are collected into a list borrowed from a
 * ListFactory pool. If no path succeeds, a GlideException with a message naming the three classes
 * is thrown, carrying a copy of those collected causes. The borrowed list is always handed back in
 * a finally block.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath {

    private final String failureMessage;
    private final List decodePaths;
    private final ListFactory listFactory;

    public LoadPath(Class cls, Class cls2, Class cls3, List list, ListFactory pool) {
        this.listFactory = pool;
        // An empty list never yields an instance; the constructor ends in an exception either way.
        if (!list.isEmpty()) {
            this.decodePaths = list;
            // The message names the three classes in order. For example, classes named A, B and C
            // give "Failed LoadPath{A->B->C}".
            this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
            return;
        }
        Exceptions.illegalArgument("Must not be empty.");
        throw null;
    }

    public final DecodedResource load(int width, int height, DataInput dataSource, LoadOptions options, DecodeListener resourceNode) throws GlideException {
        ListFactory listPool = this.listFactory;
        // The pooled list is returned in the finally block whether load returns or throws.
        List exceptions = (List) listPool.acquireObject();
        try {
            List decodePaths = this.decodePaths;
            int size = decodePaths.size();
            DecodedResource resource = null;
            int i = 0;
            while (true) {
                if (i < size) {
                    DecodePath path = (DecodePath) decodePaths.get(i);
                    try {
                        // A path can fail by throwing, which is recorded, or by returning null,
                        // which records nothing. In both cases the loop moves on to the next path.
                        resource = path.decode(width, height, dataSource, options, resourceNode);
                    } catch (GlideException e) {
                        exceptions.add(e);
                    }
                    // The first non-null resource stops the loop. For example, if path 0 throws
                    // and path 1 returns null, path 2's resource is returned, and one exception
                    // was collected.
                    if (resource != null) {
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (resource != null) {
                return resource;
            }
            // The causes are copied into a new ArrayList because the pooled list is released and
            // reused once finally runs.
            throw new GlideException(this.failureMessage, new ArrayList(exceptions));
        } finally {
            listPool.releaseObject(exceptions);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
    }
}
