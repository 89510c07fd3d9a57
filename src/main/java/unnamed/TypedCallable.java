/*
 * Runs one of three tasks chosen by the kind byte given at construction, casting the three Object
 * slots to that task's types in call. Kind 0 submits work to an executor, kind 1 reads work tags
 * and a work spec from a WorkDatabase, and every other kind removes an SSCore cache entry. The
 * slot order passed to the constructor must match the kind, or the casts fail.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import jp.obnotia.sscore.cache.SSCoreCacheIO;
import jp.obnotia.sscore.cache.SSCoreCacheWritingException;
import jp.obnotia.sscore.type.Result;

public final class TypedCallable implements Callable {
    public final byte kind;
    public final Object first, second, third;

    public TypedCallable(Object one, Object two, Object three, byte kind) {
        this.kind = kind;
        this.first = one;
        this.second = two;
        this.third = three;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    ExecutorWrapper wrapper = (ExecutorWrapper) this.first;
                    Callable callable = (Callable) this.second;
                    BridgeAdapter callback = (BridgeAdapter) this.third;
                    // Returns the Future of the submitted PairDispatchRunnable without waiting for it.
                    return wrapper.executor.submit(new PairDispatchRunnable(callable, callback, (byte) 0));
                }
            case 1:
                {
                    WorkProcessor processor = (WorkProcessor) this.first;
                    ArrayList output = (ArrayList) this.second;
                    String name = (String) this.third;
                    WorkDatabase db = processor.workDatabase;
                    WorkTagDaoImpl tagDao = (WorkTagDaoImpl) db.workTagDao();
                    // The getClass calls throw NullPointerException early for a null DAO or name.
                    tagDao.getClass();
                    name.getClass();
                    // The tag query runs blocking on the tag DAO's database, and its list is
                    // appended to the caller's output before the spec lookup, so output is filled
                    // first.
                    output.addAll((List) DbUtil.performBlocking(tagDao.database, true, false, new StatementQuery(name, (byte) 16)));
                    return ((WorkSpecDaoImpl) db.workSpecDao()).getWorkSpec(name);
                }
            default:
                {
                    SSCoreCacheIO io = (SSCoreCacheIO) this.first;
                    String key = (String) this.second;
                    ExecutorService service = (ExecutorService) this.third;
                    Result result;
                    // A cache write failure becomes a failed Result instead of propagating. The
                    // finally block shuts the executor down on success or any failure, so no later
                    // task can be submitted to that service.
                    try {
                        io.removeCache(key);
                        result = Result.success();
                    } catch (SSCoreCacheWritingException e) {
                        result = Result.failure(e);
                    } finally {
                        service.shutdown();
                    }
                    return result;
                }
        }
    }
}
